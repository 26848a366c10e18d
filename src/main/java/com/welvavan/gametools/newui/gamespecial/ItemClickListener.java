/*
 * Click handler shared by the grid cells: it reads the item stored as the clicked view's tag and
 * opens that item's article URL with its title.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree;

class ItemClickListener implements View.OnClickListener
{
	final SpecialZoneGridAdapter adapter;

	ItemClickListener(SpecialZoneGridAdapter adap)
	{
		adapter = adap;
	}

	@Override
	public void onClick(View v)
	{
			SpecialZoneInfoItemThree item = (SpecialZoneInfoItemThree) v.getTag();
			// A view without an item tag does nothing on click.
			if(item != null)
				ToastUtil.openArticle(v.getContext(),item.articleUrl,item.title);

	};
}
