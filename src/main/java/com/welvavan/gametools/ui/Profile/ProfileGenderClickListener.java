/*
 * Click listener that opens a list menu dialog supplied by the caller; the chosen item is handled
 * by that dialog's item listener.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;

import com.welvavan.widget.dialog.ListMenuDialog;

class ProfileGenderClickListener implements View.OnClickListener
{
    final ProfileEditActivity activity;
    private final ListMenuDialog dialog;

    ProfileGenderClickListener(ProfileEditActivity activity, ListMenuDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.show();
    }
}
