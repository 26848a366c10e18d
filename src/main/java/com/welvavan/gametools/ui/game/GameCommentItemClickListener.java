/*
 * Lets only taps on data rows of the comment list through, and passes them on with the position
 * shifted past the header views.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;
import android.widget.AdapterView;

class GameCommentItemClickListener implements AdapterView.OnItemClickListener {
    final GameCommentView outer;

    GameCommentItemClickListener(GameCommentView view) {
        outer = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = outer.listView.getHeaderViewsCount();
        // Header and footer taps fall outside this range. With two headers, for example, position
        // 2 becomes index 0.
        if (position < (outer.adapter.getCount() + headerCount) && position >= headerCount) {
            outer.onItemClicked(parent, view, position - headerCount, id);
        }
    }
}
