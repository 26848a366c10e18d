/*
 * Routes clicks in a WindowMessageDialog's view by id. The tip only notifies the callback. Cancel,
 * other and confirm first remove the window while the activity is alive, then notify. Because
 * dismissWindow clears the dialog's view, a later click finds nothing to remove.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.noroot.gametools.R;

class WindowMessageClickListener implements View.OnClickListener
{
	final WindowMessageDialog dialog;

	WindowMessageClickListener(WindowMessageDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		switch (id)
		{
		case R.id.cb_tip:
			if(dialog.callback != null)
				dialog.callback.onTipClicked();
			break;
		case R.id.tv_cancel:
			if (dialog.activity != null && !dialog.activity.isFinishing())
			{
				dialog.self.dismissWindow();
			}
			
			if(dialog.callback != null)
				dialog.callback.onCancelClicked();
			
			break;
		case R.id.tv_other:
			if (dialog.activity != null && !dialog.activity.isFinishing())
			{
				dialog.self.dismissWindow();
			}
			
			if(dialog.callback != null)
				dialog.callback.onOtherClicked();
			
			break;
		case R.id.tv_confirm:
			if (dialog.activity != null && !dialog.activity.isFinishing())
			{
				dialog.self.dismissWindow();
			}
			
			if(dialog.callback != null)
				dialog.callback.onConfirmClicked();
			
			break;
		default:
			break;
		}
	}
}
