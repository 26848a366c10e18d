package com.welvavan.gametools.newui.home;

import com.welvavan.api.ApiCallback;
import com.welvavan.gametools.widget.ToastUtil;

/**
 * Only errors with total 3 show a toast. Every other error and all progress are ignored.
 */
class ToastCallback implements ApiCallback
{
	final HomeActivity activity;

	ToastCallback(final HomeActivity parent)
	{
		this.activity = parent;
	}

	@Override
	public void onProgress(int total, int current)
	{

	}

	@Override
	public void onError(int total, String errMsg)
	{

		if (total == 3)
		{
			ToastUtil.showToast(errMsg);
			return;
		}
	}
}
