/*
 * A grid entry that opens QZoneTailActivity when chosen. It shows the running marker while
 * ServiceState.qzoneTailEnabled is true, and its message, reset and visibility hooks do nothing.
 */
package com.welvavan.gametools.service.child;

import android.os.Message;
import android.view.ViewGroup;

import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.service.activity.QZoneTailActivity;
import com.welvavan.gametools.widget.ToastUtil;

class QZoneItem extends BaseModule {
    final ChildPanel owner;

    QZoneItem(ChildPanel panel, int slot, String title, ViewGroup parent) {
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
        // The flag is read only when the grid redraws this cell, so the marker updates then.
        return ServiceState.qzoneTailEnabled;
    }

    @Override
    public void onVisibilityChanged(boolean triggered) {
    }

    @Override
    public boolean refresh() {
        ToastUtil.startActivity(this.owner.contentLayout.getContext(), QZoneTailActivity.class);
        // Returns false after starting the activity, the same as NoRootItem.
        return false;
    }
}
