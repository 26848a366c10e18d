/*
 * A grid entry with no screen of its own: choosing it opens NoRootGamesActivity, and it never
 * shows as running.
 */
package com.welvavan.gametools.service.child;

import android.os.Message;
import android.view.ViewGroup;

import com.welvavan.gametools.newui.noroot.NoRootGamesActivity;
import com.welvavan.gametools.widget.ToastUtil;

class NoRootItem extends BaseModule {
    final ChildPanel owner;

    NoRootItem(ChildPanel panel, int slot, String title, ViewGroup parent) {
        super(slot, title, parent);
        this.owner = panel;
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void reset(boolean eventTriggered) {
    }

    @Override
    public boolean isActive() {
        // Always false, so the grid keeps this entry's running marker hidden.
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean triggered) {
    }

    @Override
    public boolean refresh() {
        // Returns false after starting the activity, the same as the other launcher entries;
        // panels that draw their own screens return true.
        ToastUtil.startActivity(this.owner.contentLayout.getContext(), NoRootGamesActivity.class);
        return false;
    }
}
