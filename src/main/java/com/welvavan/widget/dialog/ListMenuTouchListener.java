/*
 * Touch listener that dismisses its ListMenuDialog on the first touch event it receives.
 */
package com.welvavan.widget.dialog;

import android.view.MotionEvent;
import android.view.View;

class ListMenuTouchListener implements View.OnTouchListener
{
	final ListMenuDialog dialog;

	ListMenuTouchListener(ListMenuDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		dialog.dismiss();
		// Returns false, so the event is not marked as consumed; the dismiss has already run.
		return false;
	}
}
