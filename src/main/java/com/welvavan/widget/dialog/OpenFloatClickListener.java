/*
 * Handles the buttons of both panels in OpenFloatDialog by view id. The two confirm buttons open a
 * permission settings screen and then end the app's own process. The two cancel buttons only
 * dismiss, and the continue button notifies the ContinueListener before dismissing.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.welvavan.utils.FloatPermissionHelper;
import com.noroot.gametools.R;

class OpenFloatClickListener implements View.OnClickListener
{
	final OpenFloatDialog dialog;

	OpenFloatClickListener(OpenFloatDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		switch (id)
		{
			case R.id.BtnOpenFloatConfirm:
			case R.id.BtnOpenFloatConfirm2:
				// Permission mode 6 selects the alternate settings screen; every other mode opens
				// the normal one.
				if (FloatPermissionHelper.getPermissionMode() == 6)
				{
					FloatPermissionHelper.openAlternatePermissionSettings(dialog.context);
				}
				else
				{
					FloatPermissionHelper.openPermissionSettings(dialog.context);
				}
				
				// Kills the current process right after starting the settings screen, so no code
				// after this line in the app runs.
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			case R.id.BtnOpenFloatCancle:
			case R.id.BtnOpenFloatCancle2:
				dialog.self.dismiss();
				break;
			case R.id.BtnOpenFloatContinue2:
				if(dialog.callback != null)
					dialog.callback.onContinue();
				
				dialog.self.dismiss();
				break;
			default:
				break;
		}
	}
}
