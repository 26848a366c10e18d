/*
 * Keeps the search bar in step with its text box. Any non-empty text enables the search icon,
 * darkens the text and shows the clear button. Empty text disables the icon, greys the text, hides
 * the clear button and empties the result list. It writes directly into package fields of the
 * search activity.
 */
package com.welvavan.gametools.newui.bbs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.noroot.gametools.R;

/* package */ class SearchTextWatcher implements TextWatcher
{
	private CharSequence text;
	
	final TopicSearchActivity activity;

	/* package */ SearchTextWatcher(TopicSearchActivity a)
	{
		activity = a;
	}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // afterTextChanged reads the length of this stored reference, so it depends on
        // beforeTextChanged having been called first for each edit.
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (text.length() > 1)
        {
            activity.searchIcon.setImageResource(R.drawable.btn_search_selector);
            activity.searchIcon.setClickable(true);
            activity.searchEdit.setTextColor(activity.getResources().getColor(R.color.black));
            activity.searchClear.setVisibility(View.VISIBLE);
        }
        else if (text.length() > 0)
        {
            activity.searchIcon.setImageResource(R.drawable.btn_search_selector);
            activity.searchIcon.setClickable(true);
            activity.searchEdit.setTextColor(activity.getResources().getColor(R.color.black));
            activity.searchClear.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.searchIcon.setImageResource(R.drawable.ic_search_unactive);
            activity.searchIcon.setClickable(false);
            activity.searchEdit.setTextColor(activity.getResources().getColor(R.color.search_bar_gray_txt));
            activity.searchClear.setVisibility(View.INVISIBLE);
            // Clearing the items, turning off further paging and notifying the adapter leave an
            // empty result list once the box is cleared.
            activity.items.clear();
            activity.listView.setHasMore(false);
            activity.adapter3.notifyDataSetChanged();
        }
    }
}
