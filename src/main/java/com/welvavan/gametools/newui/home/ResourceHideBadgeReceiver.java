/*
 * Calls hideBadge on the owning ResourceFragment for each clear-tip broadcast, hiding the unread
 * badge until updateBadge shows it again.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResourceHideBadgeReceiver extends BroadcastReceiver {
    final ResourceFragment fragment;

    ResourceHideBadgeReceiver(ResourceFragment resourceFragment) {
        this.fragment = resourceFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.hideBadge();
    }
}
