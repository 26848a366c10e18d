/*
 * Pairs a list entry's data with its SpecSectionType, either head or content.
 */
package com.welvavan.gametools.newui.gamedetail;

public final class SectionItem {

    public Object data;

    public SpecSectionType type;
}
