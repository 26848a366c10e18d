/*
 * Forwards progress reports to the shared loading window, multiplying both counts by 100; for
 * example, 3 of 10 becomes 300 of 1000. Results are ignored.
 */
package com.welvavan.gametools.service.child;

import com.welvavan.utils.ApiCallback;

class ValueListener implements ApiCallback {
    final BbToolPanel owner;

    ValueListener(BbToolPanel panel) {
        this.owner = panel;
    }

    @Override
    public void onProgress(int current, int total) {
        ChildLoadingWindow.getInstance().setProgress(current * 100, total * 100);
    }

    @Override
    public void onResult(int error, String result) {
    }
}
