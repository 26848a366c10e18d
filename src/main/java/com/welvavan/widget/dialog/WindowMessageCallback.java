/*
 * Callbacks for WindowMessageDialog's tip, cancel, other and confirm clicks.
 */
package com.welvavan.widget.dialog;

public interface WindowMessageCallback
{
	public void onTipClicked();
	public void onCancelClicked();
	public void onOtherClicked();
	public void onConfirmClicked();
}
