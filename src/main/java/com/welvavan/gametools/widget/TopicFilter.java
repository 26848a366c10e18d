package com.welvavan.gametools.widget;

/**
 * Order of a board's topic list. The ordinal is what the list request sends, so the order must
 * stay.
 */
public enum TopicFilter {
    FILTER_ACTIVE_TIME,
    FILTER_CREATE_TIME,
    FILTER_DIGEST
}
