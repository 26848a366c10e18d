/*
 * Callback that receives the new int position when the scroll changes.
 */
package com.welvavan.widget.pulltorefresh;

public interface OnScrollChangedListener
{
    void onPositionChanged(int position);
}
