/*
 * Click handler for the three buttons on the featured page, dispatched by view id, with dialogs
 * built on the activity of ResourceFineFragment.instance. For the run button, a failed
 * isFloatReady check shows OpenFloatDialog, whose continue callback starts a RootDialog check. If
 * ServiceState.hasRoot is false, the root check starts directly; otherwise the user is sent home.
 * The float button shows the float layer, and the course button calls ToastUtil.openRootCourse.
 */
package com.welvavan.gametools.newui.resource;

import android.view.View;

import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.OpenFloatDialog;
import com.welvavan.widget.dialog.RootDialog;
import com.noroot.gametools.R;

class RootClickListener  implements  View.OnClickListener{
	
    final ResourceFineFragment fragment;
    RootClickListener( ResourceFineFragment gameFineFragment){
    	 this.fragment = gameFineFragment;
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
        case R.id.BtnRootRun:
            if( !OpenFloatDialog.isFloatReady( ResourceFineFragment.instance.getActivity()) ){
                (new OpenFloatDialog( ResourceFineFragment.instance.getActivity(), new RootPermissionCallback(fragment) )).checkAndDismiss();
            } else if( !ServiceState.hasRoot ){
            	(new RootDialog( ResourceFineFragment.instance.getActivity(), new RootResultCallback(fragment) ) ).startRootCheck();
            } else {
            	AppLog.info( this, "RootSuccess back in ResourceFine");
            	
                fragment.goHome();
            }
			break;
		case R.id.BtnRootFloat:			
        	(new OpenFloatDialog( ResourceFineFragment.instance.getActivity(), null ) ).showFloatLayer();
			break;
			
		case R.id.BtnRootCourse:
			ToastUtil.openRootCourse( ResourceFineFragment.instance.getActivity() );
			break;
		}
		       
	}

}
