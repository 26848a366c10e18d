/*
 * Builds the entry icon and the main overlay and drives both through one OverlayHandler.
 * checkForeground polls the foreground package every 800 ms, because the handler's message 0 calls
 * it again. On each app change it posts a mode: 16 hides all for this app's own package, 18 shows
 * the icon for other apps, and 17 opens the main window for the first other app seen in the
 * process. destroy clears queued messages, detaches from DaemonManager and hides everything.
 */
package com.welvavan.gametools.service.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View.OnClickListener;

import com.welvavan.util.SystemUtil;
import com.welvavan.gametools.service.daemon.DaemonManager;

//悬浮窗口管理类
public class FloatManager {

	private Context context = null;
	/**
	 * Static, so the main window opens on its own only once per process, whatever the number of
	 * managers.
	 */
	private static boolean firstRun = true; 							// 程序第一次运行
	FloatingEntry entry = null; 												// 入口图标和窗口
	MainOverlay overlay = null;
	/**
	 * Empty at start, so the first non-empty foreground package always triggers a mode message.
	 */
	private String lastProcess = ""; 										// 上一进程包名

	@SuppressLint("HandlerLeak") 											// 上边的错误信息不用报出来
	Handler handler = new OverlayHandler(this); 							// 事件循环

	private OnClickListener clickListener = new EntryClickListener(this); 	// 点击监听

	public FloatManager(Context context) {
		this.context = context;
		entry = new FloatingEntry();
		entry.init(context, clickListener);
		overlay = new MainOverlay();
		overlay.create(context, handler, clickListener);
		DaemonManager.getInstance().setHandler(handler);
		// Starts the polling loop; it must run after the handler, entry and overlay exist.
		checkForeground();
	}

	// 关闭悬浮窗：停止检查，隐藏全部窗口，不再接收内核消息
	public void destroy() {
		// Removing all messages also drops the queued poll, which stops the loop.
		handler.removeCallbacksAndMessages(null);
		DaemonManager.getInstance().setHandler(null);
		// Called directly rather than posted, so both windows are hidden before destroy returns.
		handler.handleMessage(handler.obtainMessage(256, 16, 16));
	}

	// 定时检查应用
	final void checkForeground() {
		// The next poll is queued first, so each check schedules the following one.
		handler.sendEmptyMessageDelayed(0, 800);

		// 判断当前应用是否是自己
		String nowProcess = SystemUtil.getForegroundPackage();
		// An empty package is ignored, and so is an unchanged one, so each app switch yields one
		// mode message.
		if (nowProcess.length() != 0 && !nowProcess.equals(lastProcess)) {
			// 16：全部隐藏，17：显示主窗口，18：显示入口图标
			int msgFlag = nowProcess.equals(context.getPackageName()) ? 16 : 18;
			if (msgFlag == 18 && firstRun) {
				firstRun = false;
				msgFlag = 17;
			}
			handler.sendMessage(handler
					.obtainMessage(256, msgFlag, msgFlag));
			lastProcess = nowProcess;
			// The overlay is told the process only for other apps, not when this app is in front.
			if (msgFlag != 16) {
				overlay.setProcess(lastProcess);
			}
		}
	}
}
