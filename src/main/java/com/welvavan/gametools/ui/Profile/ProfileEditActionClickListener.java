package com.welvavan.gametools.ui.Profile;

import android.view.View;

import com.welvavan.util.ActivityUtil;

/**
 * Passes the activity to ActivityUtil.start and ignores which view was clicked.
 */
class ProfileEditActionClickListener implements View.OnClickListener
{
    final ProfileEditActivity activity;

    ProfileEditActionClickListener(ProfileEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ActivityUtil.start(activity);
    }
}
