/*
 * Switches a reply between its short and full text views on each click. It saves the new state in
 * the adapter's contentExpanded map under the reply's floor key, so a reused row can restore it
 * the next time it is bound.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.noroot.gametools.R;

class ExpandToggleListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    private final long key;
    private final TextView shortView;
    private final TextView fullView;
    private final TextView toggleView;

    /**
     * Starts from the state the adapter read for this key and is flipped in place, so this
     * listener and the map stay in step.
     */
    boolean expanded;

    ExpandToggleListener(TopicDetailAdapter adapter, boolean expanded, long key, TextView shortView, TextView fullView, TextView toggleView) {
        this.adapter = adapter;
        this.key = key;
        this.shortView = shortView;
        this.fullView = fullView;
        this.toggleView = toggleView;
        this.expanded = expanded;
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        adapter.contentExpanded.put(key, expanded);
        if (expanded) {
            shortView.setVisibility(View.GONE);
            fullView.setVisibility(View.VISIBLE);
            toggleView.setText(R.string.content_shrinkup);
        } else {
            shortView.setVisibility(View.VISIBLE);
            fullView.setVisibility(View.GONE);
            toggleView.setText(R.string.content_spread);
        }
    }
}
