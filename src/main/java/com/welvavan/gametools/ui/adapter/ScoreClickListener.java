/*
 * Loads the gift list for one post or comment. Each click resets the adapter's single shared
 * ScoreRequest with this id and the reload flag passed to setPost, attaches a new
 * ScoreLoadCallback and executes it.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

class ScoreClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    private final long scoreId;
    private final boolean reload;

    ScoreClickListener(TopicDetailAdapter adapter, long scoreId, boolean reload) {
        this.adapter = adapter;
        this.scoreId = scoreId;
        this.reload = reload;
    }

    @Override
    public void onClick(View v) {
        adapter.scoreRequest.setId(scoreId);
        adapter.scoreRequest.setPost(reload);
        adapter.scoreRequest.setListener(new ScoreLoadCallback(this));
        adapter.scoreRequest.execute();
    }
}
