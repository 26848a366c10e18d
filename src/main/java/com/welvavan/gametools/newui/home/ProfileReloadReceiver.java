/*
 * Calls loadProfile on the owning fragment for each broadcast; ProfileFragment registers it for
 * profile broadcasts, so a profile change reloads the view.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileReloadReceiver extends BroadcastReceiver {
    final ProfileFragment profileFragment;

    ProfileReloadReceiver(ProfileFragment fragment) {
        profileFragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        profileFragment.loadProfile();
    }
}
