/*
 * Runs the full-screen main window with a title, process info, a side menu and a ChildPanel that
 * hosts the feature panels. FloatManager calls create once, then setProcess on each app change,
 * and setShown through its handler; messages the handler does not know come in through
 * dispatchMessage. pid, processName and processLabel describe the current app and are passed to
 * the controller. menuOpen, downloadType, frameView and menuView are shared with the listener
 * classes.
 */
package com.welvavan.gametools.service.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvavan.utils.HtmlFormat;
import com.welvavan.utils.StringUtils;
import com.welvavan.util.SystemUtil;
import com.welvavan.gametools.api.data.DownloadStats;
import com.welvavan.gametools.service.ServiceState;
import com.welvavan.gametools.service.daemon.DaemonClient;
import com.welvavan.gametools.service.daemon.DaemonManager;
import com.welvavan.gametools.service.child.ChildPanel;
import com.welvavan.gametools.ui.HTApplication;
import com.noroot.gametools.R;

//核心悬浮窗
public class MainOverlay {

	/**
	 * The listener passed in from FloatManager; the key and touch listeners call it with frameView
	 * to switch back to the icon.
	 */
	OnClickListener clickListener = null;							// 点击监听
	View menuView = null;											// 菜单窗口
	View frameView = null;											// 主窗口
	private View contentView = null;								// 主窗口内容

	private WindowManager windowManager = null;						// 提供相应的布局和参数
	private WindowManager.LayoutParams layoutParams = null;			// 参数

	/**
	 * Guards setShown so the window is added or removed only on a change.
	 */
	private boolean visible = false;								// 可视模式
	private ChildPanel controller = null;							// 子面板

	/**
	 * 0 means the app could not be resolved, e.g. a system app.
	 */
	private int pid = 0;											// 进程ID
	private String processName = "";								// 进程名
	private String processLabel = "";								// 进程标签

	boolean menuOpen = false;										// 菜单开关
	/**
	 * 0 or 1, chosen in setMenuVisible and handed to openDownloads.
	 */
	int downloadType = 0;

	// 触摸事件
	private OnTouchListener touchListener = null;
	private OnKeyListener keyListener = null;						// 按键事件
	private View.OnClickListener menuClickListener = null;			// 菜单点击事件 

	public MainOverlay() {
		touchListener = new MainFrameTouchListener(this);
		keyListener = new MainFrameKeyListener(this);
		menuClickListener = new MainFrameClickListener(this);
	}

	//设置菜单窗口是否显示
	void setMenuVisible(boolean visible) {
		menuOpen = visible;
		int flag = visible ? View.VISIBLE : View.GONE;
		menuView.setVisibility(flag);
		if (visible) {
			
			//当有下载在下载中，显示下载管理时，提示用户
			DownloadStats downCount = HTApplication.getDownloadCount();
			int recommendCount = downCount.getCount();
			if (recommendCount != 0){
				downloadType = 0;
			}else{
				int gameCount = downCount.getSecondary();
				if (gameCount != 0){
					downloadType = 1;
				}else{
					downloadType = 0;
				}
				recommendCount = gameCount;
			}
			// The count suffix is coloured markup, parsed back by Html.fromHtml; with both counts
			// zero there is no suffix.
			String labelDownloads = "下载管理"
					+ (recommendCount != 0 ? HtmlFormat.colorText("#cccccc", "（" + recommendCount + "）", true) : "");
			TextView downloadManager = ((TextView) frameView.findViewById(R.id.MainMenuDownManager));
			downloadManager.setText(Html.fromHtml(labelDownloads));
		}
	}

	//执行资源的释放
	final void releaseMemory(){
		// The result is treated as KB: 2048 becomes 2097152 bytes before formatSize.
		int reduceMemory = SystemUtil.releaseProcessMemory(pid);
		DaemonClient client = DaemonManager.getInstance().getClient();
		// The daemon client may be null; then only the local release is done.
		if (client != null) {
			client.sendRequestInfo(pid);
		}
		// A toast is shown only when some memory was reported freed.
		if (reduceMemory != 0) {
			String tips = "为您释放内存：" + StringUtils.formatSize(reduceMemory * 1024, false);
			SystemUtil.showToast(tips);
		}
	}

	@SuppressLint("InflateParams")
	// 创建悬浮窗
	public void create(Context context, Handler handler, View.OnClickListener listener) {
		clickListener = listener;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		frameView = LayoutInflater.from(context).inflate(R.layout.layout_mainframe, null);
		// The layout id doubles as the view id, which EntryClickListener matches.
		frameView.setId(R.layout.layout_mainframe);
		frameView.setOnKeyListener(keyListener);
		frameView.setOnTouchListener(touchListener);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// Only FLAG_DISMISS_KEYGUARD is set, so unlike the icon this window takes focus and
		// receives the back key.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
		contentView = frameView.findViewById(R.id.MainFrameLayout);
		// Same listener as the frame; MainFrameTouchListener tells them apart, so touches on the
		// content do not hide the window.
		contentView.setOnTouchListener(touchListener);
		frameView.findViewById(R.id.MainMenuLayout).setOnClickListener(menuClickListener);
		frameView.findViewById(R.id.MainFrameTitleMenuBtn).setOnClickListener(menuClickListener);
		frameView.findViewById(R.id.MainFrameProcKillButton).setOnClickListener(menuClickListener);
		frameView.findViewById(R.id.MainMenuExitProc).setOnClickListener(menuClickListener);
		frameView.findViewById(R.id.MainMenuyFeedback).setOnClickListener(menuClickListener);
		frameView.findViewById(R.id.MainMenuyAboutApp).setOnClickListener(menuClickListener);
		frameView.findViewById(R.id.MainMenuDownManager).setOnClickListener(menuClickListener);
		frameView.findViewById(R.id.MainMenuScreenBrowser).setOnClickListener(menuClickListener);
		// The menu starts hidden, matching menuOpen being false.
		menuView = frameView.findViewById(R.id.MainMenuLayout);
		menuView.setVisibility(View.GONE);
		String versionName = SystemUtil.getAppLabel(null) + SystemUtil.getVersionName(null);
		((TextView) frameView.findViewById(R.id.MainFrameVerName)).setText(versionName);
		// The controller is made last, once the frame exists, and gets the handler for its own
		// messages.
		controller = new ChildPanel(frameView, handler);
	}

	//内核操作界面
	public void dispatchMessage(Message message) {
		// Gets the messages that OverlayHandler does not handle itself.
		controller.handleMessage(message);
	}

	public void setTitle(String str) {
		// Null clears the title; selecting the view with horizontal scrolling lets a long title
		// scroll as a marquee.
		String title = str == null ? "" : str;
		TextView titleView = (TextView) frameView.findViewById(R.id.MainFrameTitleText);
		titleView.setText(title);
		titleView.setSelected(true);
		titleView.setHorizontallyScrolling(true);
	}

	public void setShown(boolean shown) {
		if (visible != shown) {
			visible = shown;
			// The controller is told before the window is added or removed.
			controller.onPanelChanged(shown);
			if (!shown) {
				windowManager.removeView(frameView);
			} else {
				// 填充屏幕
				layoutParams.width = windowManager.getDefaultDisplay().getWidth();
				layoutParams.height = windowManager.getDefaultDisplay().getHeight();
				windowManager.addView(frameView, layoutParams);
				// If no pid was found earlier, resolving is retried on show; a system app still
				// gives an empty label and is skipped.
				if (this.pid == 0) {
					this.processLabel = SystemUtil.getAppLabel(this.processName);
					if (this.processLabel.length() != 0) {
						this.pid = SystemUtil.getPid(this.processName);
						controller.showItemResult(this.pid, this.processName, this.processLabel);
					}
				}
			}
		}
	}

	public void setProcess(String processName) {
		processLabel = SystemUtil.getAppLabel(processName);
		pid = SystemUtil.getPid(processName);
		// An empty label is treated as a system app: pid is forced to 0 and the kill button
		// hidden.
		if (processLabel.length() == 0) {
			processLabel = "系统应用";
			pid = 0;
			frameView.findViewById(R.id.MainFrameProcKillButton).setVisibility(View.GONE);
		} else {
			processLabel = "当前：" + processLabel;
			// The kill button is shown only with root.
			frameView.findViewById(R.id.MainFrameProcKillButton).setVisibility(
					ServiceState.hasRoot ? View.VISIBLE : View.GONE);
		}
		TextView procTextView = ((TextView) frameView.findViewById(R.id.MainFrameProcText));
		procTextView.setText(processLabel);
		// Label and button update on every call, but the controller is refreshed only when the
		// package changes.
		if (!this.processName.equals(processName)) {
			this.processName = processName;
			controller.showItemResult(pid, this.processName, processLabel);
			// In debug mode the version field shows the PID, and the process text shows the raw
			// package when pid is 0.
			if (HTApplication.debugMode) {
				((TextView) frameView.findViewById(R.id.MainFrameVerName)).setText("PID:" + pid);
				if (pid == 0)
					procTextView.setText(processName);
			}
		}
	}
}
