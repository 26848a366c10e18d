/*
 * Holds one grid row of up to four items; SpecialZoneGridAdapter fills the slots in order and
 * leaves trailing slots null.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree;

class ItemRow
{
	final SpecialZoneGridAdapter owner;

	ItemRow(SpecialZoneGridAdapter adap)
	{
		owner = adap;
	}

	SpecialZoneInfoItemThree firstItem;
	SpecialZoneInfoItemThree secondItem;
	SpecialZoneInfoItemThree thirdItem;
	SpecialZoneInfoItemThree fourthItem;
}
