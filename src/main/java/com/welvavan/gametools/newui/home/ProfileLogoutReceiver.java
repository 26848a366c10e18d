/*
 * Clears the owning profile view on logout: userId 0 makes later replies be dropped, the header is
 * reset and all four stats are set to zero.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileLogoutReceiver extends BroadcastReceiver {
    final ProfileFragment profileFragment;

    ProfileLogoutReceiver(ProfileFragment fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        profileFragment.userId = 0;
        profileFragment.headerView.resetHeader();
        profileFragment.profileAdapter.setStats(0L, 0L, 0L, 0L);
    }
}
