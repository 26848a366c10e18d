/*
 * Base for the panel modules that share one container. Each subclass keeps a numeric state, shows
 * a screen by swapping a single view into the container, and reacts to handler messages. The
 * target uid, package name, extra path and handler are static, so they are shared by every module
 * and setTarget replaces them for all modules at once. Messages sent through the static helpers
 * are dropped while the handler is null.
 */
package com.welvavan.gametools.service.child;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础模块
 */
abstract class BaseModule {
	protected static String packageName;
	protected static String extra;
	protected static Handler handler = null;
	protected static int uid = 0;

	// 模块状态
	protected int state = 0;

	// 当前的标识（编号）
	private int slot = 0;
	// 是否已激活
	protected boolean active = false;

	private String title;
	private ViewGroup container = null;

	/**
	 * 构造函数
	 * 
	 * @param slot
	 */
	BaseModule(int slot, String title, ViewGroup container) {
		this.slot = slot;
		this.title = title;
		this.container = container;
	}

	/**
	 * 发送消息
	 * 
	 * @param type
	 * @param arg1
	 * @param arg2
	 */
	protected static void sendMessage(int type, int arg1, int arg2) {
		if (handler != null)
			handler.sendMessage(handler.obtainMessage(type, arg1, arg2));
	}

	/**
	 * 设置目标uid/packageName
	 * 
	 * @param u
	 * @param named
	 */
	protected static void setTarget(int u, String named, String iconPath) {
		uid = u;
		packageName = named;
		extra = iconPath;
	}

	/**
	 * 提示消息
	 * 
	 * @param title
	 */
	protected static void showTips(String title, int seconds) {
		if (handler != null) {
			Bundle bundle = new Bundle();
			bundle.putString("tips", title);
			// The tip text travels in the bundle under "tips", and arg1 carries the display time
			// in milliseconds.
			Message message = handler.obtainMessage(258);
			// A zero duration falls back to two seconds, so showTips(text, 0) sends arg1 = 2000,
			// while 3 sends 3000.
			if (seconds == 0)
				seconds = 2;
			message.setData(bundle);
			message.arg1 = seconds * 1000;
			handler.sendMessage(message);
		}
	}

	/**
	 * 消息处理
	 * 
	 * @param msg
	 */
	public abstract void handleMessage(Message msg);

	/**
	 * 设置视图
	 */
	protected void setContentView(View view) {
		// Clearing first keeps exactly one module view in the container at a time.
		container.removeAllViews();
		container.addView(view);
	}

	/**
	 * 重置状态
	 */
	public abstract void reset(boolean refresh);

	/**
	 * 是否已激活
	 * 
	 * @return
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * 可见性变化
	 * 
	 * @param visible
	 */
	public abstract void onVisibilityChanged(boolean visible);

	/**
	 * 刷新页面
	 */
	public abstract boolean refresh();

	/**
	 * 获取标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 获取编号
	 */
	public int getSlot() {
		return slot;
	}

	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	protected Context getContext() {
		return container.getContext();
	}

	/**
	 * 申请授权
	 */
	protected boolean requestRoot() {
		// 设置对话框
		ChildChooseListener listener = new RootRequestListener(this);
		// Uses the shared chooser singleton, so this replaces whatever another module last showed
		// in it; the listener posts message 517 whichever button is pressed.
		ChildChooser.getInstance().showMessage("由于您的手机没有Root权限,只能在修改过的游戏中启用此功能",
				null,
				"重新启动游戏助手尝试获取root权限",
				listener);
		ChildChooser.getInstance().setButtons(null, null, "返回");
		setContentView(ChildChooser.getInstance().getView());

		return true;
	}

}
