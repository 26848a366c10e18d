/*
 * One-shot layout listener that makes the dialog view square by setting its height to its measured
 * width, passes that width to the dialog's adapter, then removes itself so later layouts do not
 * repeat this.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;
import android.view.ViewTreeObserver;

import com.welvavan.framework.log.AppLog;

class ViewWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SpecialZoneOneDialog fragment;
    private final View view;

    ViewWidthLayoutListener(SpecialZoneOneDialog fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int width = view.getWidth();
        AppLog.verbose(this, "view tree width = " + width);
        view.getLayoutParams().height = view.getWidth();
        view.requestLayout();
        fragment.adapter.initItemSize(width);
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
