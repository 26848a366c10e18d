/*
 * Receives the outcome of a RootDialog check. On success it either shows a MessageDialog whose
 * buttons go to RootDialogListener, or goes home at once when LoginManager has the root tip
 * disabled. A failed check does nothing here.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.widget.dialog.MessageDialog;
import com.welvavan.widget.dialog.OnRootResultListener;

 class RootResultCallback implements OnRootResultListener {
    final ResourceFineFragment fragment;
    RootResultCallback( ResourceFineFragment fineFragment){ fragment = fineFragment; }
	@Override
	public void onRootResult(boolean isRooted) {
        if( isRooted ){
            boolean shouldAsk = LoginManager.getInstance().isRootTipEnabled();
            if( shouldAsk ){
                MessageDialog mesdlg = (new MessageDialog(  fragment.getActivity(), new RootDialogListener(fragment) ) );
                mesdlg.setTitleAndMessage("Root成功", "立即返回桌面并开启悬浮窗？" );
                mesdlg.setButtonTexts("取消", null, "立即返回");
                mesdlg.showTip();
                mesdlg.onReady();
            } else {
            	fragment.goHome();
            }
        } 
	}
}
