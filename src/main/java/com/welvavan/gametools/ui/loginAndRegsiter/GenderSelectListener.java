/*
 * Applies a choice from the gender list menu. The item's Integer tag selects the profile gender
 * code, the label and the icon, and the menu dialog is then closed.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;
import com.noroot.gametools.R;

class GenderSelectListener implements ListMenuItemListener
{
	final RegisterByMiActivity activity;
	private final TextView genderText;
	private final ImageView genderIcon;
	private final ListMenuDialog dialog;
	
	GenderSelectListener(RegisterByMiActivity activity,
			TextView genderText, ImageView genderIcon,
			ListMenuDialog dialog)
	{
		this.activity = activity;
		this.genderText = genderText;
		this.genderIcon = genderIcon;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemSelected(ListItem item)
	{
        // 1 = female, 2 = male
        if (((Integer) item.getTag()).intValue() == 1) {
            activity.profile.setGender(1);
            genderText.setText("女");
            genderIcon.setImageResource(R.drawable.g_icon_girl);
        } else {
            activity.profile.setGender(2);
            genderText.setText("男");
            genderIcon.setImageResource(R.drawable.g_icon_boy);
        }
        // Reached after either branch, so the dialog closes only once the profile and both views
        // are updated.
        dialog.dismiss();
	}
}
