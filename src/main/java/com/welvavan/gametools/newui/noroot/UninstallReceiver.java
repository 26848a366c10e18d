/*
 * On an uninstall broadcast, reads the package name from the "path" extra and has the activity
 * start uninstalling that package.
 */
package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UninstallReceiver extends BroadcastReceiver
{
    final NoRootGamesActivity activity;

    UninstallReceiver(NoRootGamesActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String packageName = intent.getStringExtra("path");
        activity.uninstallPackage(packageName);
    }
}
