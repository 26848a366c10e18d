/*
 * Forwards a click on a game row to the owning adapter's onGameAction, passing the game item
 * captured when the listener was built.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.crack.GameItem;

class ItemClickListener implements View.OnClickListener
{
	final GameListAdapter owner;

	GameItem item;

	ItemClickListener(GameListAdapter owner, GameItem item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		owner.onGameAction(item);
	}
}
