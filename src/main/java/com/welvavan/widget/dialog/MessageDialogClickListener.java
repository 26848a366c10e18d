/*
 * Routes clicks in a MessageDialog by view id. The tip only notifies the callback. Each of the
 * three buttons first dismisses the dialog if its activity is still alive, then notifies the
 * callback, which may be null.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.noroot.gametools.R;

class MessageDialogClickListener implements View.OnClickListener
{
	final MessageDialog dialog;

	MessageDialogClickListener(MessageDialog dialog)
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
			// The dismiss comes before the callback, so anything the callback opens appears after
			// this dialog has closed.
			if (dialog.activity != null && !dialog.activity.isFinishing())
			{
				dialog.self.dismiss();
			}
			
			if(dialog.callback != null)
				dialog.callback.onCancelClicked();
			
			break;
		case R.id.tv_other:
			if (dialog.activity != null && !dialog.activity.isFinishing())
			{
				dialog.self.dismiss();
			}
			
			if(dialog.callback != null)
				dialog.callback.onOtherClicked();
			
			break;
		case R.id.tv_confirm:
			if (dialog.activity != null && !dialog.activity.isFinishing())
			{
				dialog.self.dismiss();
			}
			
			if(dialog.callback != null)
				dialog.callback.onConfirmClicked();
			
			break;
		default:
			break;
		}
	}
}
