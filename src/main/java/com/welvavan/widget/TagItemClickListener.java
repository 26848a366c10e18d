/*
 * Per-tag click listener whose onClick is empty; tag selection is reported through
 * TagCheckedListener instead.
 */
package com.welvavan.widget;

import android.view.View;

class TagItemClickListener implements View.OnClickListener
{
	final TagClassifyLayout layout;

	TagItemClickListener(TagClassifyLayout tagClassifyLayout)
	{
		super();
		this.layout = tagClassifyLayout;
	}

	@Override
	public void onClick(View view)
	{
	}

}
