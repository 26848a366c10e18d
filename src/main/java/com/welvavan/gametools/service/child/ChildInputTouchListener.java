/*
 * Switches which range field receives keypad input when one is touched.
 */
package com.welvavan.gametools.service.child;

import android.view.MotionEvent;
import android.view.View;

import com.noroot.gametools.R;

class ChildInputTouchListener implements View.OnTouchListener
{
	ChildInputTouchListener(final ChildInputWindow win) {
		this.owner = win;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The touched field becomes currentEdit and is disabled while the other is enabled, so the
		// disabled field is the active one. Returning true consumes every touch, so the field's
		// own touch handling, such as taking focus, never runs.
		if ( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			if ( v.getId() == R.id.ChildInputRangeMinEdit ) {
				this.owner.currentEdit = this.owner.minEdit;
				this.owner.minEdit.setEnabled(false);
				this.owner.maxEdit.setEnabled(true);
			} else if ( v.getId() == R.id.ChildInputRangeMaxEdit ) {
				this.owner.currentEdit = this.owner.maxEdit;
				this.owner.maxEdit.setEnabled(false);
				this.owner.minEdit.setEnabled(true);
			}
		}

		return true;
	}

	final ChildInputWindow owner;

}
