/*
 * Closes the topic screen when the title bar's back area is tapped.
 */
package com.welvavan.gametools.newui.gamenest;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NestActivity activity;

    BackClickListener(NestActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
