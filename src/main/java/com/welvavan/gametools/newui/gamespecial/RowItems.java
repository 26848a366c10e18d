/*
 * Holds the up-to-four consecutive items of one grid row, filled in order by the adapter's row
 * builder; slots past the last item stay null.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo;

class RowItems {
    SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item1;
    SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item2;
    SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item3;
    SpecialZoneInfoTwo.SpecialZoneInfoItemTwo item4;

    final SpecialZoneTopicGridAdapter adapter;

    RowItems(SpecialZoneTopicGridAdapter adapter) {
        this.adapter = adapter;
    }
}
