/*
 * Any change of the speed panel's checkbox, checked or unchecked, calls fireToggle(0) on the
 * panel.
 */
package com.welvavan.gametools.service.child;

import android.widget.CompoundButton;

/**
 * 速度面板的复选框的监听器
 */
class SpeedCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ChildSpeedPanel owner;

	SpeedCheckListener(ChildSpeedPanel owner) {
		this.owner = owner;
	}

	/**
	 * 复选框状态变化
	 */
	@Override
	public void onCheckedChanged(CompoundButton ref, boolean checked) {
		owner.fireToggle(0);
	}
}
