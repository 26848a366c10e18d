/*
 * Reports download results: progress updates are ignored, and the result message is shown as a
 * toast only for DownloadTask.RESULT_DONE.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.utils.ApiCallback;
import com.welvavan.utils.DownloadTask;

class DownloadCallback implements ApiCallback {

	final GameStrategyActivity activity;

	DownloadCallback(GameStrategyActivity instance) {
		activity = instance;
	}

	@Override
	public void onProgress(int current, int total) {
	}

	@Override
	public void onResult(int result, String message) {
		// Any other result code shows nothing to the user.
		if (result == DownloadTask.RESULT_DONE) {
			ToastUtil.showToast(message);
		}
	}

}
