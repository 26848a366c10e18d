/*
 * Handles the shared chooser's button presses for the Boom Beach panel, choosing the action from
 * the panel's current state.
 */
package com.welvavan.gametools.service.child;

class BbResultCallback implements ChildChooseListener {
    final BbToolPanel owner;

    BbResultCallback(BbToolPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onChooseButton(int index) {
        // Button 1 depends on state: 256 launches the game package, 263 opens the app details, 264
        // does nothing, and any other state ignores it.
        if (index == 1) {
            if (this.owner.state == 256) {
                this.owner.showHelpDialog();
            } else if (this.owner.state == 263) {
                this.owner.enableFeature();
            } else if (this.owner.state == 264) {
                this.owner.onIdle();
            }
        }
        // Buttons 2 and 3 both post message 517 whatever the state.
        if (index == 2) {
            this.owner.sendMessage(517, 0, 0);
        }
        if (index == 3) {
            this.owner.sendMessage(517, 0, 0);
        }
    }
}
