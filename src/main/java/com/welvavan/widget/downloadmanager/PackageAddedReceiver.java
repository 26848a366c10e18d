/*
 * Reacts to a package-added broadcast and is registered by InstallManager through BroadcastHelper.
 * When the "ops" extra is "add" it looks for a session whose package name equals the "packName"
 * extra, marks that session Success and reports the install to Analytics with the game id and biz
 * name.
 */
package com.welvavan.widget.downloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.gametools.Analytics;

class PackageAddedReceiver extends BroadcastReceiver {
  
    final InstallManager owner;

    PackageAddedReceiver(InstallManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null)
            return;

        String packageName = intent.getStringExtra("packName");
        String ops = intent.getStringExtra("ops");
        // Both extras must be present; other ops values, or no matching session, change nothing.
        if (ops != null && packageName != null && "add".equals(ops)) {
            SessionFilter filter = new PackageNameFilter(this, packageName);
            OperationSession session = owner.manager.findSession(filter);
            if (session != null) {
                session.setStatus(DownloadStatus.Success);
                Analytics.getInstance().reportInstall(session.getGameId(),
                        session.getBiz().getName());
            }
        }
    }
}
