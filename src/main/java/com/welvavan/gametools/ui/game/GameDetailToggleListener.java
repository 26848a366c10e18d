/*
 * On each click, flips the activity's expanded flag and swaps the arrow icon and the given
 * layout's visibility to match.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;
import android.widget.LinearLayout;

import com.noroot.gametools.R;

class GameDetailToggleListener implements View.OnClickListener {
    final GameDetailActivity activity;
    private final LinearLayout layout;

    GameDetailToggleListener(GameDetailActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        activity.expanded = !activity.expanded;
        // The flag is flipped first. When it becomes true the layout is hidden and the down arrow
        // is shown; when it becomes false the layout appears with the up arrow.
        if (activity.expanded) {
            activity.downArrow.setImageResource(R.drawable.ic_arrow_down);
            layout.setVisibility(View.GONE);
        } else {
            activity.downArrow.setImageResource(R.drawable.ic_arrow_up);
            layout.setVisibility(View.VISIBLE);
        }
    }
}
