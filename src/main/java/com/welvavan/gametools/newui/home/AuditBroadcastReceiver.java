/*
 * Broadcast receiver bound to an AuditFragment that reacts to any intent it receives by hiding the
 * fragment's rl_audit_parent view.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.noroot.gametools.R;

//审核广播接收器
class AuditBroadcastReceiver extends BroadcastReceiver {

    /**
     * 父容器
     */
    private final AuditFragment owner;

    AuditBroadcastReceiver(AuditFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the fragment has no rootView yet, the broadcast is dropped and nothing is hidden.
        if (owner.rootView != null) {
            View auditView = owner.rootView.findViewById(R.id.rl_audit_parent);
            auditView.setVisibility(View.GONE);
        }
    }

}
