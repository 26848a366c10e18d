package com.welvavan.gametools.utils;

/**
 * Reason of a report, the tag of an entry in the report menu.
 */
public enum ReportType {
    AD,
    EROTIC,
    NULLED,
    INSULT
}
