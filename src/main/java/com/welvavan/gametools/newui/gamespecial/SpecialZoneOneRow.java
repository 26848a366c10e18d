/*
 * One list row of SpecialZoneOneAdapter, filled by buildRows from first to fourth; null fields
 * mark empty trailing cells that getView hides.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne;

class SpecialZoneOneRow
{
    final SpecialZoneOneAdapter adapter;
    SpecialZoneInfoOne.SpecialZoneInfoItemOne firstItem;
    SpecialZoneInfoOne.SpecialZoneInfoItemOne secondItem;
    SpecialZoneInfoOne.SpecialZoneInfoItemOne thirdItem;
    SpecialZoneInfoOne.SpecialZoneInfoItemOne fourthItem;

    SpecialZoneOneRow(SpecialZoneOneAdapter adapter)
    {
        this.adapter = adapter;
    }
}
