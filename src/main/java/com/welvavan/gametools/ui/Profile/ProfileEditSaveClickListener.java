/*
 * Click listener that asks the profile edit activity to save the profile; the clicked view is
 * ignored.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;

class ProfileEditSaveClickListener implements View.OnClickListener
{
    final ProfileEditActivity activity;

    ProfileEditSaveClickListener(ProfileEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.saveProfile();
    }
}
