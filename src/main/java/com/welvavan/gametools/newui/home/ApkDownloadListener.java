/*
 * Click handler for a dialog button: it dismisses the dialog, then starts a DownloadTask that
 * fetches the stored URL into gamebox.apk under PackageUtil's root path. The task reports back
 * through a ToastCallback bound to the home activity.
 */
package com.welvavan.gametools.newui.home;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.utils.DownloadTask;
import com.welvavan.utils.PackageUtil;

//下载APK
class ApkDownloadListener implements View.OnClickListener {

    /**
     * 当前容器
     */
    private final HomeActivity activity;

    /**
     * 对话框容器
     */
    private final AlertDialog dialog;

    /**
     * 新版本地址
     */
    private final String url;

    ApkDownloadListener(HomeActivity activity, AlertDialog dialog, String url) {

        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        (new DownloadTask(activity, PackageUtil.getRootPath() + "gamebox.apk",
                true, new ToastCallback(activity))).execute(url);
    }
}
