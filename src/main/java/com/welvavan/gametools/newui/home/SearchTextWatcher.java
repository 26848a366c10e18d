/*
 * Updates a CourseSearchActivity search bar as its text changes: any text enables the search icon
 * and clear button, and empty text disables them and empties the result list.
 */
package com.welvavan.gametools.newui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.noroot.gametools.R;

class SearchTextWatcher implements TextWatcher {
    /**
     * Set in beforeTextChanged, which TextWatcher calls before afterTextChanged for each edit, so
     * afterTextChanged finds it set.
     */
    private CharSequence text;
    final CourseSearchActivity activity;


    SearchTextWatcher(CourseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        if (text.length() > 1) {
            activity.searchIcon.setImageResource(R.drawable.btn_search_selector);
            activity.searchIcon.setClickable(true);
            activity.searchEdit.setTextColor(activity.getResources().getColor(R.color.black));
            activity.searchClear.setVisibility(View.VISIBLE);
        } else if (text.length() > 0) {
            activity.searchIcon.setImageResource(R.drawable.btn_search_selector);
            activity.searchIcon.setClickable(true);
            activity.searchEdit.setTextColor(activity.getResources().getColor(R.color.black));
            activity.searchClear.setVisibility(View.VISIBLE);
        } else {
            activity.searchIcon.setImageResource(R.drawable.ic_search_unactive);
            activity.searchIcon.setClickable(false);
            activity.searchEdit.setTextColor(activity.getResources().getColor(R.color.search_bar_gray_txt));
            // INVISIBLE keeps the clear button's space in the layout, so the other views hold
            // their positions.
            activity.searchClear.setVisibility(View.INVISIBLE);
            // With the text empty the old results are cleared and the adapter is told, so the list
            // shows nothing.
            activity.items.clear();
            activity.courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        text = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
