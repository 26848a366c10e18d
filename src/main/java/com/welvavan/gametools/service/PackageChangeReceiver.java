package com.welvavan.gametools.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hears the system's package installs and removals (manifest receiver) and passes them on as the
 * app's packaddsub broadcast: "add" for an installed package, "sub" for a removed one. A removal
 * that is part of an update is no removal and is not passed on.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            BroadcastHelper.sendPackAddSub(packageName, "add");
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            BroadcastHelper.sendPackAddSub(packageName, "sub");
        }
    }
}
