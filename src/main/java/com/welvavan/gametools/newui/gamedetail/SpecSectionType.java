/*
 * Marks a section entry as either a heading or a content row.
 */
package com.welvavan.gametools.newui.gamedetail;

public enum SpecSectionType {

    HEAD,
    CONTENT
}
