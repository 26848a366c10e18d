package com.welvavan.gametools.newui.home;

import com.welvavan.utils.ApiCallback;
import com.welvavan.utils.DownloadTask;
import com.welvavan.gametools.widget.ToastUtil;

/**
 * Only results with code 3 show a toast. Every other result and all progress are ignored.
 */
class ToastCallback implements ApiCallback
{
	final HomeActivity activity;

	ToastCallback(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onProgress(int current, int total)
	{

	}

	@Override
	public void onResult(int total, String errMsg)
	{

		if (total == DownloadTask.RESULT_DONE)
		{
			ToastUtil.showToast(errMsg);
			return;
		}
	}
}
