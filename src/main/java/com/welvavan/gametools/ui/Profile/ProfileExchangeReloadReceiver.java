/*
 * Broadcast receiver that reloads the exchange center's gift request on any intent it receives;
 * the intent's action and extras are not read.
 */
package com.welvavan.gametools.ui.Profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProfileExchangeReloadReceiver extends BroadcastReceiver
{
    final ProfileExchangeCenterActivity activity;

    ProfileExchangeReloadReceiver(ProfileExchangeCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.giftRequest.reload();
    }
}
