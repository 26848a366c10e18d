/*
 * The single dispatch point for FloatManager: what 0 runs the foreground poll, 256 switches the
 * window mode by arg1, 258 shows a title tip and 259 clears it, two codes open the memory and
 * result viewers, one shows a debug log toast, and any other message goes to
 * MainOverlay.dispatchMessage. The no-argument Handler constructor binds it to the looper of the
 * thread that creates the manager.
 */
package com.welvavan.gametools.service.overlay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welvavan.util.SystemUtil;
import com.welvavan.gametools.service.child.MemoryViewer;
import com.welvavan.gametools.service.child.ResultViewer;
import com.welvavan.gametools.ui.HTApplication;

/*
 * 事件处理句柄循环
 */
class OverlayHandler extends Handler {
	final FloatManager manager;

	OverlayHandler(FloatManager manager) {
		this.manager = manager;
	}

	//  悬浮窗口界面切换
	private void applyMode(int mode) {
		// 16 hides both windows, 17 shows only the main window, and 18 shows only the icon; any
		// other arg1 does nothing.
		if (mode == 16) {
			manager.entry.setShown(false);
			manager.overlay.setShown(false);
		} else if (mode == 17) {
			manager.entry.setShown(false);
			manager.overlay.setShown(true);
		} else if (mode == 18) {
			manager.entry.setShown(true);
			manager.overlay.setShown(false);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			manager.checkForeground();
			break;
		case 256:
			applyMode(msg.arg1);
			break;
		case 141557768:
			MemoryViewer.getInstance().setShown(true);
			break;
		case 141557769:
			ResultViewer.getInstance().setShown(true);
			break;
		case 24117248:
			// The toast appears only in debug mode, with the bundle's log string.
			if (HTApplication.debugMode) {
				Bundle bundle = msg.getData();
				String logTips = bundle.getString("log");
				SystemUtil.showToast(logTips);
			}
			break;
		case 258:
			manager.overlay.setTitle(msg.getData().getString("tips"));
			// arg1 is the tip's lifetime in ms, e.g. 3000 clears the title 3 s later through
			// message 259.
			manager.handler.sendEmptyMessageDelayed(259, msg.arg1);
			break;
		case 259:
			manager.overlay.setTitle(null);
			break;
		default:
			// Every unrecognised what is forwarded to the overlay's controller.
			manager.overlay.dispatchMessage(msg);
			break;
		}
	}
}
