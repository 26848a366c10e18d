/*
 * Button callbacks for the MessageDialog shown after a successful root check. The tip action turns
 * the root tip off in LoginManager, so RootResultCallback later goes home without asking. Confirm
 * calls goHome, and cancel and other do nothing.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.widget.dialog.MessageDialogCallback;

 class RootDialogListener implements MessageDialogCallback {
    final ResourceFineFragment fragment;
	RootDialogListener(ResourceFineFragment fineFragment) { fragment = fineFragment; } 
	@Override
	public void onTipClicked() {LoginManager.getInstance().setRootTipEnabled( false );}
       
	@Override
	public void onCancelClicked(){} 
	@Override
	public void onConfirmClicked() { fragment.goHome(); }
	@Override
	public void onOtherClicked(){}; 
	
}
