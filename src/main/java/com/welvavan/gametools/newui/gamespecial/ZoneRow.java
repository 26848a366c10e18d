/*
 * One list row of SpecialZoneAdapter holding up to four items; the trailing slots of the last row
 * can stay null.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo.SpecialZoneInfoItemTwo;

class ZoneRow {

    final SpecialZoneAdapter adapter;

    SpecialZoneInfoItemTwo firstItem;
    SpecialZoneInfoItemTwo secondItem;
    SpecialZoneInfoItemTwo thirdItem;
    SpecialZoneInfoItemTwo fourthItem;

    ZoneRow(SpecialZoneAdapter adapter) {
        this.adapter = adapter;
    }
}
