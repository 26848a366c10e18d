/*
 * Finishes the owning activity when the header back layout is clicked, with the same effect as the
 * back button.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.view.View;

class HeaderTitleBackListener implements View.OnClickListener {
    final BaseFrameActivity activity;

    HeaderTitleBackListener(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
