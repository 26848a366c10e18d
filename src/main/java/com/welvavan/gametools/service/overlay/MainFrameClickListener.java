/*
 * Handles the title menu button and the side menu items: it toggles the menu, releases memory,
 * exits, or opens feedback, downloads or the screenshot browser. Every click except the menu
 * button closes the menu afterwards.
 */
package com.welvavan.gametools.service.overlay;

import android.view.View;
import android.view.View.OnClickListener;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.newui.bbs.FeedbackActivity;
import com.welvavan.gametools.service.HlxServiceManager;
import com.welvavan.gametools.service.activity.ScreenDirActivity;
import com.noroot.gametools.R;

/*
 * 悬浮窗侧边栏
 */
class MainFrameClickListener implements OnClickListener {
	final MainOverlay overlay;
	MainFrameClickListener(MainOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MainFrameTitleMenuBtn:
			// Toggles the menu, so a second tap on the button closes it.
			overlay.setMenuVisible(!overlay.menuOpen);
			break;
		case R.id.MainFrameProcKillButton:
			overlay.releaseMemory();
			break;
		case R.id.MainMenuExitProc:
			HlxServiceManager.exit(overlay.menuView.getContext());
			break;

		case R.id.MainMenuyFeedback:
			ToastUtil.startActivity(overlay.frameView.getContext(), FeedbackActivity.class);
			break;
			
		case R.id.MainMenuDownManager:
			// downloadType was set the last time the menu opened, from the download counts.
			ToastUtil.openDownloads(overlay.frameView.getContext(), overlay.downloadType, true);
			break;

		case R.id.MainMenuScreenBrowser:
            ToastUtil.startActivity(overlay.frameView.getContext(), ScreenDirActivity.class);
			break;
		// Ids with no case, such as the menu layout itself or the about item, do nothing here but
		// still close the menu below.
		default:
			break;
		}
		if (v.getId() != R.id.MainFrameTitleMenuBtn) {
			overlay.setMenuVisible(false);
		}
	}
}
