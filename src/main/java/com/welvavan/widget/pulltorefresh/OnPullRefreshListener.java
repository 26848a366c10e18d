package com.welvavan.widget.pulltorefresh;

/**
 * The same callbacks as OnPullEventListener, under the name some lists' owners implement.
 */
public interface OnPullRefreshListener extends OnPullEventListener
{
}
