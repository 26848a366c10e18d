/*
 * Launches the captured game when its view is clicked, by passing the owning adapter's activity
 * and the game item to ToastUtil.openGame.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.widget.ToastUtil;

class OpenGameClickListener implements View.OnClickListener
{
	final GameListAdapter owner;

	private final GameItem item;

	OpenGameClickListener(GameListAdapter owner, GameItem item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		ToastUtil.openGame(owner.activity, item);
	}
}
