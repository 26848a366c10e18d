/*
 * Calls loadProfile on the owning fragment for each broadcast it receives; ProfileFragment
 * registers it for login, so signing in reloads the profile.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileLoadReceiver extends BroadcastReceiver {
    final ProfileFragment profileFragment;

    ProfileLoadReceiver(ProfileFragment fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        profileFragment.loadProfile();
    }
}
