/*
 * One grid row from SpecialZoneFourAdapter.buildRows, filled first to fourth; a null field leaves
 * that cell and every later one empty, and getView hides it.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoFour;

class SpecialZoneFourRow
{
    final SpecialZoneFourAdapter adapter;
    SpecialZoneInfoFour.SpecialZoneInfoItemFour firstItem;
    SpecialZoneInfoFour.SpecialZoneInfoItemFour secondItem;
    SpecialZoneInfoFour.SpecialZoneInfoItemFour thirdItem;
    SpecialZoneInfoFour.SpecialZoneInfoItemFour fourthItem;

    SpecialZoneFourRow(SpecialZoneFourAdapter adapter)
    {
        this.adapter = adapter;
    }
}
