/*
 * Routes clicks from the viewer's close, share and edit buttons by view id to one activity method
 * each; any other id is ignored.
 */
package com.welvavan.gametools.service.activity;

import android.view.View;

import com.noroot.gametools.R;

/**
 * 查看图片界面的按钮监听器
 */
class ScreenViewClickListener implements View.OnClickListener {
	final ScreenViewrActivity activity;

	ScreenViewClickListener(ScreenViewrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ScreenViewCloseButton:
			activity.closeAndReturn();
			break;
		case R.id.ScreenViewShardButton:
			activity.shareCurrent();
			break;
		case R.id.ScreenViewEditButton:
			activity.openEditor();
			break;
		}
	}
}
