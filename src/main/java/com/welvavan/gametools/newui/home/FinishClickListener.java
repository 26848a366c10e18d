/*
 * Click listener that closes the GameActivity passed to its constructor by calling finish whenever
 * the attached view is clicked.
 */
package com.welvavan.gametools.newui.home;

import android.view.View;

//关闭按钮点击
class FinishClickListener implements View.OnClickListener {

    /**
     * 当前Activity
     */
    private final GameActivity activity;

    FinishClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
