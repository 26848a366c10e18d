/*
 * Show-all click handler: starts the layout's jumpActivity from the layout's stored context using
 * an explicit intent.
 */
package com.welvavan.widget;

import android.content.Intent;
import android.view.View;

class ShowAllClickListener implements View.OnClickListener
{
	final TagClassifyLayout layout;

	ShowAllClickListener(TagClassifyLayout tagClassifyLayout)
	{
		super();
		this.layout = tagClassifyLayout;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(layout.context, layout.jumpActivity);
		layout.context.startActivity(intent);
	}

}
