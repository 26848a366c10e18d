package com.welvavan.gametools.widget;

/**
 * Tag of an entry in the topic, comment and feed menus.
 */
public enum TopicAction {
    COPY_TEXT,
    GET_URL,
    COMMENT,
    REPLY,
    VIEW_TOPIC,
    SHAREWIXIN,
    MOVETOPIC,
    EDITTOPIC,
    REMOVE_TOPIC,
    LOCK_TOPIC,
    UNLOCK_TOPIC,
    REMOVE_COMMENT,
    REPORT_TOPIC,
    REPORT_COMMENT,
    SEND_HULU
}
