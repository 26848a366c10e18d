/*
 * Applies a gender chosen from the list menu to the edited user info, the gender label and the
 * gender icon, then closes the menu.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;
import com.noroot.gametools.R;

class ProfileGenderSelectListener implements ListMenuItemListener
{
    final ProfileEditActivity activity;
    private final ListMenuDialog dialog;

    ProfileGenderSelectListener(ProfileEditActivity activity, ListMenuDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(ListItem item)
    {
        // The item tag must be an Integer; a null tag or one of another type fails at this cast.
        int sex = (Integer) item.getTag();
        if (sex == 1)
        {
            activity.userInfo.setGender(1);
            activity.genderText.setText("女");
            activity.genderIcon.setImageResource(R.drawable.g_icon_girl);
        }
        else
        {
            activity.userInfo.setGender(2);
            activity.genderText.setText("男");
            activity.genderIcon.setImageResource(R.drawable.g_icon_boy);
        }
        dialog.dismiss();
    }
}
