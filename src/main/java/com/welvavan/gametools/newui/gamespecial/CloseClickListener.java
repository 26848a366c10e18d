/*
 * Click handler that closes the zone screen by finishing the SpecialZoneActivity passed to its
 * constructor.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final SpecialZoneActivity activity;

    CloseClickListener(SpecialZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
