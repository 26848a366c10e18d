/*
 * Calls updateBadge on the owning ResourceFragment for each message tip broadcast, so the badge
 * shows the latest unread count.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResourceBadgeReceiver extends BroadcastReceiver {
    final ResourceFragment fragment;

    ResourceBadgeReceiver(ResourceFragment resourceFragment) {
        this.fragment = resourceFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateBadge();
    }
}
