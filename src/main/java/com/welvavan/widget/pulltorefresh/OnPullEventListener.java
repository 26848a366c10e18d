/*
 * Callback pair notified when a pull gesture starts and when it ends.
 */
package com.welvavan.widget.pulltorefresh;

public interface OnPullEventListener
{
    void onPullStart();
    void onPullEnd();
}
