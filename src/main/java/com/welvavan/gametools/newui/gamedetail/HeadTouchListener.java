/*
 * Gives head images a pressed look and turns lifting the finger into a click. Down tints the
 * drawable, up forwards the view to the adapter's headClickListener and then clears the tint, and
 * cancel only clears it.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class HeadTouchListener implements View.OnTouchListener {
	final RecommendAdapter adapter;

	HeadTouchListener(RecommendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			view.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
			view.invalidate();
			break;
		case MotionEvent.ACTION_UP:
			adapter.headClickListener.onClick(view);
			// falls through to clear the pressed tint
		case MotionEvent.ACTION_CANCEL:
			view.getDrawable().clearColorFilter();
			view.invalidate();
			break;
		}
		// Returning true consumes the whole gesture, so the click comes only from the ACTION_UP
		// branch.
		return true;
	}
}
