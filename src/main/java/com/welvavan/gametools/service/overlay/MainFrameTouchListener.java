/*
 * On a touch down, closes the menu if it is open; otherwise a touch on the frame itself hides the
 * window and passes the frame to the click listener so the entry icon returns.
 */
package com.welvavan.gametools.service.overlay;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/*
 * 主窗口触摸：关闭菜单或隐藏主窗口
 */
class MainFrameTouchListener implements OnTouchListener {
	final MainOverlay overlay;
	MainFrameTouchListener(MainOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (overlay.menuOpen) {
				overlay.setMenuVisible(false);
			} else if (view.equals(overlay.frameView)) {
				overlay.setShown(false);
				overlay.clickListener.onClick(overlay.frameView);
			}
			// Every down is consumed; later events in the gesture are not.
			return true;
		}
		return false;
	}
}
