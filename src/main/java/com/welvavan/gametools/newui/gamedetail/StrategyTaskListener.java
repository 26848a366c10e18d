/*
 * Handles the update-check response, and only onProgress acts. When the code is 1, the server
 * version code is above the installed one and the update type is 1, it asks the activity to show
 * the version dialog with the message and address.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.gametools.api.data.UpdateInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.utils.VersionUtils;

class StrategyTaskListener implements ResponseListener {

	final GameStrategyActivity activity;

	StrategyTaskListener(GameStrategyActivity instance) {
		activity = instance;
	}

	@Override
	public void onSuccess(ResponseData data) {
	}

	@Override
	public void onFailure(ResponseData data) {
	}

	@Override
	public void onProgress(ResponseData data) {
		if (data.getCode() == 1) {
			UpdateInfo info = (UpdateInfo) data.getData();
			if (info.getVersionCode() > VersionUtils.getVersionCode(activity)) {
				// For example, a server version of 12 against an installed 11 with type 1 shows
				// the dialog. Type 0, or an equal version, shows nothing.
				if (1 == info.getUpdateType()) {
					activity.showVersionDialog(info.getMessage(), info.getAddress());
				}
			}
		}
	}

}
