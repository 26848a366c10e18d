/*
 * Handles the single chooser button on FuzzyPanel's message screens. By the panel's state, it goes
 * back to the intro, starts the first search or posts message 256.
 */
package com.welvavan.gametools.service.child;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.service.daemon.DaemonClient;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.util.SystemUtil;

class FuzzyResultCallback implements ChildChooseListener {
    final FuzzyPanel owner;

    FuzzyResultCallback(FuzzyPanel panel) {
        this.owner = panel;
    }

    private void applyFirstSearch() {
        if (this.owner.uid == 0) {
            SystemUtil.showToast("无法修改系统自带应用");
            return;
        }
        // Broadcasts 516 with this title's hash, so other fuzzy panels reset while this one
        // ignores its own hash. It then requests a snapshot for the uid and shows the spinner,
        // which sets state 520.
        this.owner.sendMessage(516, this.owner.getTitle().hashCode(), 1);
        DaemonManager.getInstance().getClient().sendCommand(DaemonClient.CMD_FUZZY_SNAPSHOT, "", this.owner.uid);
        this.owner.showSearching();
        Analytics.getInstance().onFuzzySearch();
    }

    @Override
    public void onChooseButton(int buttonId) {
        // buttonId is not read, so the state alone decides; states other than these three do
        // nothing.
        if (this.owner.state == 516) {
            this.owner.showIntroPrompt();
        } else if (this.owner.state == 512) {
            applyFirstSearch();
        } else if (this.owner.state == 513) {
            this.owner.sendMessage(256, 18, 0);
        }
    }
}
