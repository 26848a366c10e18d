/*
 * Puts a tip count on the first topic category row of a BbsFragment list when a broadcast carries
 * one.
 */
package com.welvavan.gametools.newui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.gametools.api.data.category.TopicCategory;

class TopicTipReceiver extends BroadcastReceiver {
    final BbsFragment owner;

    TopicTipReceiver(BbsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long count = intent.getLongExtra("count", 0);
        long cate = intent.getLongExtra("cate", -1);
        // A missing count reads 0 and a missing cate reads -1, and either one ends the call; cate
        // is only checked for presence.
        if (count == 0 || cate == -1 || owner.tableList == null || owner.items == null || owner.listAdapter == null)
            return;

        for (int n = 0; n < owner.tableList.size() && n < owner.items.size(); n++) {
            // Every item reached is cast to TopicCategory; the first with type 2 and category id 0
            // gets the count, and break stops after that one.
            TopicCategory tag = (TopicCategory) owner.items.get(n);
            if (tag.getType() != 2 || tag.getCategoryID() != 0)
                continue;

            tag.setTipMsg(count);
            owner.listAdapter.notifyDataSetChanged();
            break;
        }
    }
}
