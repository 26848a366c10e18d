/*
 * Finishes the owning activity when the header back button is clicked; initViews attaches it to
 * that button.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.view.View;

class HeaderBackListener implements View.OnClickListener {
    final BaseFrameActivity activity;

    HeaderBackListener(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
