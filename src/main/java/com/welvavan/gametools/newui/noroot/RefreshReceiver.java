/*
 * On an update-list broadcast, redraws the game list so each row rereads its controller's
 * progress, label and visibility.
 */
package com.welvavan.gametools.newui.noroot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver
{
    final NoRootGamesActivity activity;

    RefreshReceiver(NoRootGamesActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.gameAdapter.notifyDataSetChanged();
    }
}
