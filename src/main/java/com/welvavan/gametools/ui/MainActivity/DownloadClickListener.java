/*
 * Opens the downloads screen through ToastUtil.openDownloads, with arguments 0 and false, when the
 * download entry in the frame header is clicked.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class DownloadClickListener implements View.OnClickListener {
    final BaseFrameActivity activity;

    DownloadClickListener(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.openDownloads(activity, 0, false);
    }
}
