/*
 * On a back key press the menu closes if it is open; otherwise the main window is hidden and the
 * frame is passed to the shared click listener, which posts mode 18 to bring back the entry icon.
 */
package com.welvavan.gametools.service.overlay;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

/*
 * 悬浮窗按键
 */
class MainFrameKeyListener implements OnKeyListener {
	final MainOverlay overlay;
	MainFrameKeyListener(MainOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public boolean onKey(View v, int index, KeyEvent event) {
		int code = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_BACK) {
			if (overlay.menuOpen) {
				overlay.setMenuVisible(false);
			} else {
				overlay.setShown(false);
				overlay.clickListener.onClick(overlay.frameView);
			}
		}
		// Returns false so the key event is never consumed.
		return false;
	}
}
