/*
 * Click handler that shows a list menu dialog supplied at construction each time the bound view is
 * tapped, so one dialog instance is reused.
 */
package com.welvavan.gametools.ui.loginAndRegsiter;

import android.view.View;

import com.welvavan.widget.dialog.ListMenuDialog;

class ShowDialogClickListener implements View.OnClickListener
{
	final RegisterByMiActivity activity;
	private final ListMenuDialog dialog;
	
	ShowDialogClickListener(RegisterByMiActivity activity, ListMenuDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
        dialog.show();
	}
}
