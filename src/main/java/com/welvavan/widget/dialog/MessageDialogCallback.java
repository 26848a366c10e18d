/*
 * Callbacks for MessageDialog's tip, cancel, other and confirm clicks.
 */
package com.welvavan.widget.dialog;

public interface MessageDialogCallback
{
	public void onTipClicked();
	public void onCancelClicked();
	public void onOtherClicked();
	public void onConfirmClicked();
}
