/*
 * Drags the entry icon window by adding raw-coordinate deltas to its layout params on each move,
 * and treats a release within 9 dp of the press point as a click, calling the entry's click
 * listener directly.
 */
package com.welvavan.gametools.service.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.welvavan.util.SystemUtil;
import com.noroot.gametools.R;

/*
 * 悬浮窗拖动效果
 */
class EntryTouchListener implements OnTouchListener {
	/**
	 * last* holds the previous move position and down* the press point used for the click check.
	 */
	float lastX = 0, lastY = 0;
	float downX = 0, downY = 0;
	final FloatingEntry entry;

	EntryTouchListener(FloatingEntry entry) {
		this.entry = entry;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getRawX();
		float y = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			downX = x;
			lastY = y;
			downY = y;
			entry.iconView.setBackgroundResource(R.drawable.icon_entry_down);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves by the change since the last event, e.g. x going from 100 to 112 shifts the
			// window 12 px right.
			entry.layoutParams.x += (x - lastX);
			entry.layoutParams.y += (y - lastY);
			entry.windowManager.updateViewLayout(entry.iconView, entry.layoutParams);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			// 图标按钮还原
			entry.iconView.setBackgroundResource(R.drawable.icon_entry_normal);
			// 9 dp in pixels, e.g. 18 px at density 2; a larger move counts as a drag, not a
			// click.
			int draggedSize = (int) (9 * SystemUtil.getDensity());
			if (Math.abs(x - downX) > draggedSize || Math.abs(y - downY) > draggedSize) {
				break;
			}
			entry.clickListener.onClick(entry.iconView);
			break;
		}
		// Returns false so the event is not consumed.
		return false;
	}
}
