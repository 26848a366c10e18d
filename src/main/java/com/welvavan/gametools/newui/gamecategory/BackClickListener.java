/*
 * Closes the category list activity when the title bar's back area is clicked.
 */
package com.welvavan.gametools.newui.gamecategory;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final GameCategoryListActivity activity;

	BackClickListener(GameCategoryListActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		activity.finish();
	}
}
