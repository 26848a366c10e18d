package com.welvavan.widget.pulltorefresh;

/**
 * Chooses which edge a pull may start from.
 */
public enum  Mode
{
    PULL_FROM_START, // Only allows the user to pull from start
    PULL_FROM_END, // Only allows the user to pull from end
    BOTH // Allows the user to pull from both start and end
}
