/*
 * Reacts to either check box on the Boom Beach panel. It pushes the new on/off flag to the daemon
 * channel for the panel's uid, logs an analytics event and replaces the panel title with a prompt.
 * Checking one box unchecks the other, which runs this listener again for that box with isChecked
 * false.
 */
package com.welvavan.gametools.service.child;

import android.widget.CompoundButton;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.service.daemon.DaemonManager;

class BbCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BbToolPanel owner;

    BbCheckListener(BbToolPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The daemon mode setters take 1 for checked and 0 for unchecked.
        int enabled = isChecked ? 1 : 0;
        String promptText = isChecked ? "正在启用功能...请勿操作" : "要在主基地开启以下功能选项哦";
        // The two options exclude each other
        if (buttonView.getId() == this.owner.attackBox.getId()) {
            if (isChecked && this.owner.shenxiangBox.isChecked()) {
                // setChecked fires onCheckedChanged again for shenxiangBox with isChecked false,
                // so its mode is switched off and state 0 is sent before this call goes on.
                this.owner.shenxiangBox.setChecked(false);
            }
            DaemonManager.getInstance().getChannel(this.owner.uid).setAttackMode(enabled, this.owner.uid);
            Analytics.getInstance().onBbAttack();
        }
        if (buttonView.getId() == this.owner.shenxiangBox.getId()) {
            if (isChecked && this.owner.attackBox.isChecked()) {
                this.owner.attackBox.setChecked(false);
            }
            DaemonManager.getInstance().getChannel(this.owner.uid).setShenxiangMode(enabled, this.owner.uid);
            Analytics.getInstance().onBbShenxiang();
            // Only switching this box off sends state 0 to the client; switching the attack box
            // off does not.
            if (!isChecked) {
                DaemonManager.getInstance().getClient().sendState(0, this.owner.uid);
            }
        }
        // This runs after any nested call made by unchecking the partner box, so the outer call's
        // prompt is the one left on screen.
        this.owner.titleView.setText(promptText);
    }
}
