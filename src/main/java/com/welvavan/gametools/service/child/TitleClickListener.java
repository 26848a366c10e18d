/*
 * Handles ChildPanel's two title bar buttons: back returns to the module grid and reset
 * deactivates the items. The id checks are separate, so a view matching neither does nothing.
 */
package com.welvavan.gametools.service.child;

import android.view.View;

import com.noroot.gametools.R;

class TitleClickListener implements View.OnClickListener {
    final ChildPanel owner;

    TitleClickListener(ChildPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.MainFrameTitleBackBtn) {
            this.owner.showGrid();
        }
        if (view.getId() == R.id.MainFrameTitleResetBtn) {
            this.owner.deactivateItems();
        }
    }
}
