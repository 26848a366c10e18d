/*
 * Radio group listener that resets every tag to the header colour and turns the checked one green.
 * It then passes the checked id to the layout's tag listener, if one is set.
 */
package com.welvavan.widget;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.noroot.gametools.R;

class TagCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final TagClassifyLayout layout;

	TagCheckedListener(TagClassifyLayout tagClassifyLayout)
	{
		super();
		this.layout = tagClassifyLayout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			// Every child is cast to RadioButton, so the group must hold only radio buttons.
			RadioButton btn = (RadioButton) group.getChildAt(i);
			btn.setTextColor(layout.getResources().getColor(R.color.category_header_text_color));

			if (btn.getId() == checkedId)
				btn.setTextColor(layout.getResources().getColor(R.color.tag_green));
		}

		if (layout.tagSelectedListener != null)
			layout.tagSelectedListener.onTagSelected(checkedId);
	}

}
