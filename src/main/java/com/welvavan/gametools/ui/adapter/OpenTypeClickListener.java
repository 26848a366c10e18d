/*
 * Sends a click to a screen chosen by the game item's open type, and passes the item's app ID as
 * the target in every handled case.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.widget.ToastUtil;

class OpenTypeClickListener implements View.OnClickListener
{
	final GameListAdapter owner;

	private final GameItem item;

	OpenTypeClickListener(GameListAdapter owner, GameItem item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// Types 0 and 1 both open a category view and pass that type number through; 2 opens game
		// detail, 3 a topic, and 4 the detail page. Any other value does nothing.
		switch (item.getOpenType())
		{
			case 0:
				ToastUtil.openCategory(owner.activity, 0, item.getAppID(), "分类名称");
				break;
			case 1:
				ToastUtil.openCategory(owner.activity, 1, item.getAppID(), "分类名称");
				break;
			case 2:
				ToastUtil.openGameDetail(owner.activity, item.getAppID());
				break;
			case 3:
				ToastUtil.openTopic(owner.activity, item.getAppID(), "专题名称");
				break;
			case 4:
				ToastUtil.startDetailPage(owner.activity, item.getAppID());
				break;
			default:
				break;
		}
	}
}
