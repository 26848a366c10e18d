/*
 * Calls refreshCounts on the owning fragment for each download broadcast, so the download totals
 * in the app and in the profile list stay current.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileUpdateReceiver extends BroadcastReceiver {
    final ProfileFragment profileFragment;

    ProfileUpdateReceiver(ProfileFragment fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        profileFragment.refreshCounts();
    }
}
