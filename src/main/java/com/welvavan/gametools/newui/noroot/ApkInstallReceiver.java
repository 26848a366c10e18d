/*
 * Passes the "path" extra of an install broadcast to the activity, which opens the system
 * installer for it; a missing extra gives null, and installApk then does nothing.
 */
package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ApkInstallReceiver extends BroadcastReceiver
{
    final NoRootGamesActivity activity;

    ApkInstallReceiver(NoRootGamesActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String apkPath = intent.getStringExtra("path");
        activity.installApk(apkPath);
    }
}
