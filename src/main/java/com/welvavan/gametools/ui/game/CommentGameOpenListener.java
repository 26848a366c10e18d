/*
 * Forwards a tap to the comment activity's submit step and holds no state except the activity.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;

class CommentGameOpenListener implements View.OnClickListener {
    final CommentGameActivity activity;

    CommentGameOpenListener(CommentGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
