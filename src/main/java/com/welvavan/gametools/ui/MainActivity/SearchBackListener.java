/*
 * Finishes the owning activity when the back button of the search header is clicked.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
    final BaseFrameActivity activity;

    SearchBackListener(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
