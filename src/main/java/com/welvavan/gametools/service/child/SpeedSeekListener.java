/*
 * Keeps the speed panel's label in step with its seek bar while dragging and applies the speed
 * once the drag stops by calling fireToggle(999).
 */
package com.welvavan.gametools.service.child;

import android.widget.SeekBar;

/**
 * 进度条的监听器
 */
class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ChildSpeedPanel owner;

	SpeedSeekListener(ChildSpeedPanel owner) {
		this.owner = owner;
	}

	/**
	 * 进度条变化过程中
	 */
	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		String text = "";

		// The progress indexes the label array chosen by the checkbox, so both arrays need an
		// entry for every seek bar position.
		if (owner.checkBox.isChecked())
			text = owner.checkedLabels[progress];
		else
			text = owner.labels[progress];

		owner.messageText.setText("速度："+text);
	}

	/**
	 * 开始追踪
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekbar) { }

	/**
	 * 停止追踪
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		owner.fireToggle(999);
	}
}
