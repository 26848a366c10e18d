/*
 * Stages of a pull-to-refresh gesture, from pulling through refreshing to done.
 */
package com.welvavan.widget.pulltorefresh;

public enum State
{
    PULL_To_REFRESH,
    RELEASE_To_REFRESH,
    REFRESHING,
    DONE
}
