/*
 * Maps the speed panel's up, down and reset buttons to fireToggle with 1, -1 and 0; the id checks
 * are independent and an unknown id does nothing.
 */
package com.welvavan.gametools.service.child;

import android.view.View;

import com.noroot.gametools.R;

/**
 * 速度面板的按钮的监听器
 */
class SpeedButtonListener implements View.OnClickListener {
	final ChildSpeedPanel owner;

	SpeedButtonListener(ChildSpeedPanel owner) {
		this.owner = owner;
	}

	/**
	 * 按钮被点击
	 */
	@Override
	public void onClick(View ref) {
		if (ref.getId() == R.id.ChildSpeedBtnUpTimer)
			owner.fireToggle(1);
		if (ref.getId() == R.id.ChildSpeedBtnDownTimer)
			owner.fireToggle(-1);
		if (ref.getId() == R.id.ChildSpeedBtnResetTimer)
			owner.fireToggle(0);
	}
}
