/*
 * Keeps GameSearchActivity's search bar in step with its text. Any non-empty text makes the search
 * icon active and clickable, turns the text black and shows the clear button; empty text sets the
 * icon inactive, grays the text, hides the clear button and empties the results list.
 */
package com.welvavan.gametools.ui.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.noroot.gametools.R;

class SearchTextWatcher
        implements TextWatcher
{
    final GameSearchActivity activity;
    /**
     * Recorded in beforeTextChanged, which runs before afterTextChanged for each edit.
     */
    private CharSequence lastText;

    SearchTextWatcher(GameSearchActivity host)
    {
        this.activity = host;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Decides from lastText rather than s; lengths of one and above get the same active state,
        // so only zero differs.
        if (lastText.length() > 1)
        {
            activity.searchIcon.setImageResource(R.drawable.btn_search_selector);
            activity.searchIcon.setClickable(true);
            activity.searchEdit.setTextColor(activity.getResources().getColor(R.color.black));
            activity.searchClear.setVisibility(View.VISIBLE);
        }
        else if (lastText.length() > 0)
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
            // Clearing the text also empties the results shared with resultAdapter and refreshes
            // the list.
            activity.items.clear();
            activity.resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start, int count, int after)
    {
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count)
    {

    }
}
