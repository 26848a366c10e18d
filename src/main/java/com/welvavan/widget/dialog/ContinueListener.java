/*
 * Single-method callback that OpenFloatDialog's continue button invokes before the dialog is
 * dismissed.
 */
package com.welvavan.widget.dialog;

public interface ContinueListener
{
	public void onContinue();
}
