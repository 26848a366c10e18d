/*
 * Opens the profile for the stored user id through ToastUtil.startUserProfile when a user's header
 * area is clicked.
 */
package com.welvavan.gametools.ui.adapter;

import android.content.Context;
import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class UserProfileClickListener implements View.OnClickListener {
    Context context;
    long userId;

    UserProfileClickListener(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.startUserProfile(context, userId);
    }
}
