/*
 * Single-method callback, onRefresh, that listeners implement for refresh events.
 */
package com.welvavan.widget.pulltorefresh;

public interface OnRefreshListener
{
    void onRefresh();
}
