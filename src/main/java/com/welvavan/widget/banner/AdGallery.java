/*
 * Auto-advancing banner gallery. It steps one item at a time while three flags hold: its window is
 * visible, it has been started and the user is present. updateRunning combines the flags and posts
 * or cancels the what=1 message; GalleryHandler turns that message into the next step and reposts
 * it every interval milliseconds. Touches pause stepping, each fling moves exactly one item, and a
 * screen broadcast receiver is registered only while the view is attached.
 */
package com.welvavan.widget.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.welvavan.framework.log.AppLog;

/**
 * AdGallery 是自定义的一个Android控件，用于图片的轮播展示。
 * 它继承了Android中的Gallery控件，实现了OnTouchListener
 * 接口，并用Handler 对象实现自动轮播式的滚动。
 *
 * @see android.widget.Gallery
 * @see android.view.View.OnTouchListener
 */
@SuppressWarnings("deprecation")
public class AdGallery extends Gallery implements View.OnTouchListener {
	/**
	 * Delay in milliseconds between automatic steps. GalleryHandler reads it on every repost, so a
	 * change applies from the next scheduled step.
	 */
	protected int interval = 10000; // 滚动间隔
	private boolean autoStart = false; // 是否自动开始轮播滚动
	/**
	 * Package-visible so that GalleryHandler can drop a message that arrives after scrolling has
	 * stopped.
	 */
	boolean running = false; // 是否正在轮播
	private boolean started = false; // 是否已启动
	private boolean visible = false; // 窗口是否可见
	boolean userPresent = true; // 用户是否存在

	/*
	 * 接收屏幕关闭和用户解锁的广播，在控件附加到窗口时注册。
	 */
	private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
	private final int initialPosition = 1;
	private final Handler handler; // 处理对象

	/**
	 * 重载构造函数,参数为Context
	 */
	public AdGallery(Context context) {
		super(context);
		this.handler = new GalleryHandler(this);
		init();
	}

	/**
	 * 重载构造函数,参数为Context和AttributeSet
	 */
	public AdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.handler = new GalleryHandler(this);
		init();
	}

	/**
	 * 重载构造函数,参数为Context,AttributeSet,defStyle
	 */
	public AdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.handler = new GalleryHandler(this);
		init();
	}

	/**
	 * Acts only when the combined state changes. Turning on re-selects the current item, passing
	 * flush as setSelection's animate flag, and schedules the first step one interval later.
	 * Turning off removes all pending what=1 messages. For example, visible and started with
	 * userPresent false gives false, which cancels any queued step.
	 */
	final void updateRunning(boolean flush) {
		boolean running = visible && started && userPresent;
		if (running != this.running) {
			if (running) {
				setSelection(getSelectedItemPosition(), flush);
				Message msg = handler.obtainMessage(1);
				handler.sendMessageDelayed(msg, interval);
			} else {
				handler.removeMessages(1);
			}
			this.running = running;
		}
		AppLog.debug(this, "updateRunning() mVisible=" + visible + ", mStarted=" + started + ", mUserPresent=" + userPresent + ", mRunning=" + this.running);
	}

	private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX()+50;
	}

	final void refresh() {
		updateRunning(true);
	}

	public void init() {
		setOnTouchListener(this);
		setSoundEffectsEnabled(false);
		setFocusableInTouchMode(true);
	}
	
	public void resume() {
		start();
	}
	
	public void pause() {
		stop();
	}

	/**
	 * 当AdGallery组件启动的时候，使用这个函数开始轮播滚动
	 */
	public void start() {
		started = true;
		refresh();
	}


	/**
	 * 当AdGallery组件停止的时候，使用这个函数停止执行轮播滚动
	 */
	public void stop() {
		started = false;
		refresh();
	}


	/**
	 * 当控件附加到Window的时候，注册广播接收器，并按需自动开始
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);

		// The handler argument makes the receiver's callbacks run on this view's handler thread.
		// This registration is matched by the unregister in onDetachedFromWindow.
		getContext().registerReceiver(screenReceiver, filter, null, handler);
		if (autoStart) {
			start();
		}
	}


	/**
	 * 当控件detach的时候，从window中删除，并且停止
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing visible before refresh forces the combined state to false, so no step stays
		// queued for a detached view.
		visible = false;
		getContext().unregisterReceiver(screenReceiver);
		refresh();
	}


	/**
	 * 实现轮播式滑动翻转效果的接口函数
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int keyCode;
		// A finger that ends more than 50 pixels to the right of where it started moves back one
		// item; any other fling moves forward. For example, start x 100 and end x 160 goes back,
		// while end x 140 goes forward. Returning true stops the gallery from also scrolling by
		// velocity.
		if (isSwipeRight(e1,e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}


	/**
	 * 触摸时停止轮播，抬起或取消时重新开始轮播
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
			start();
		} else  {
			stop();
		}
		// Returning false lets the gallery still handle the touch for dragging and flings.
		return false;
	}

	/**
	 * onWindowVisibilityChanged 事件改变的时候
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == View.VISIBLE;
		updateRunning(false);
	}

	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

}
