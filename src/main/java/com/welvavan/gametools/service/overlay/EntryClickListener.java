/*
 * Turns a click on the floating icon or on the main frame into a mode message (what 256) on the
 * manager's handler: arg1 17 shows the main window and 18 shows the entry icon.
 */
package com.welvavan.gametools.service.overlay;

import android.view.View;
import android.view.View.OnClickListener;

import com.welvavan.gametools.OverlayHelper;
import com.noroot.gametools.R;

/*
 *  悬浮按钮的点击事件
 */
class EntryClickListener implements OnClickListener {
	final FloatManager manager;

	EntryClickListener(FloatManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Matches the id FloatingEntry gives the icon, a drawable resource id.
		case R.drawable.icon_entry_normal:
			OverlayHelper.onEntryClicked();

			manager.handler.sendMessage(manager.handler.obtainMessage(
					256, 17, 17));
			break;
		// Matches the id MainOverlay gives the frame, its layout resource id.
		case R.layout.layout_mainframe:
			// 关闭主窗口，显示入口图标
			manager.handler.sendMessage(manager.handler.obtainMessage(
					256, 18, 18));
			break;
		}
	}
}
