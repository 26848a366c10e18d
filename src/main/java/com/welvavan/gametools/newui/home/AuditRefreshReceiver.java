/*
 * Reloads the owning AuditFragment's audit request when its broadcast arrives, but only while the
 * session holds a valid user; otherwise the broadcast is ignored.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.gametools.api.data.Session;

class AuditRefreshReceiver extends BroadcastReceiver {
    final AuditFragment owner;

    AuditRefreshReceiver(AuditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Session.getInstance().isUserValid()) {
            owner.auditInfo.load();
        }
    }
}
