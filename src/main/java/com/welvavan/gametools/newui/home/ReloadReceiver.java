/*
 * Calls loadData on the BbsFragment it was built with for each broadcast it receives.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final BbsFragment owner;

    ReloadReceiver(BbsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.loadData();
    }
}
