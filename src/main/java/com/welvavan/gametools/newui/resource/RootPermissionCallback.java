/*
 * Continue callback for OpenFloatDialog. When the user continues, it starts a RootDialog check on
 * the activity of ResourceFineFragment.instance and reports to a RootResultCallback for the same
 * fragment.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.dialog.ContinueListener;
import com.welvavan.widget.dialog.RootDialog;

 class RootPermissionCallback implements ContinueListener{
	 final ResourceFineFragment fragment;
     RootPermissionCallback(ResourceFineFragment fineFragment){
    	 fragment = fineFragment;
     }
	 @Override
	public void onContinue() {
         RootDialog rootDialog = new RootDialog(  ResourceFineFragment.instance.getActivity(), new RootResultCallback(fragment) );  
         rootDialog.startRootCheck();
	}
	
}
