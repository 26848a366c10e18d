/*
 * Version-check listener that acts only on progress responses with code 1. It shows the update
 * dialog with the server's message and download address when the offered version code is above the
 * installed one and the update type is 1.
 */
package com.welvavan.gametools.newui.home;

import com.welvavan.gametools.api.data.UpdateInfo;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.utils.VersionUtils;

//更新提醒
class UpdateCheckListener implements ResponseListener {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    UpdateCheckListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseData response) {
    }

    @Override
    public void onFailure(ResponseData response) {
    }

    @Override
    public void onProgress(ResponseData response) {
        if (response.getCode() == 1) {
            UpdateInfo updateInfo = (UpdateInfo) response.getData();
            int versionCode = updateInfo.getVersionCode();
            // Example: server 12 against installed 11 with type 1 opens the dialog; 11 against 11,
            // or type 2, does not.
            boolean allowUpdate = (versionCode > VersionUtils.getVersionCode(activity)) && (1 == updateInfo.getUpdateType());
            if (allowUpdate) {
                activity.showUpdateDialog(updateInfo.getMessage(), updateInfo.getAddress());
            }
        }
    }

}
