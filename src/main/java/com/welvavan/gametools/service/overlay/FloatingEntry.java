/*
 * Holds a 50 dp icon window shown over other apps through WindowManager. EntryTouchListener reads
 * and changes its iconView, layoutParams and windowManager to drag it, and calls its clickListener
 * on a tap. init must run before setShown. setShown keeps its own flag so the view is added or
 * removed only when the state really changes.
 */
package com.welvavan.gametools.service.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvavan.util.SystemUtil;
import com.noroot.gametools.R;

//入口图标
public class FloatingEntry {

	private Context context = null; 												// 服务类
	OnClickListener clickListener = null; 										// 点击监听器

	ImageView iconView = null; 													// 图标显示控件

	WindowManager windowManager = null; 										// 提供相应的布局和参数
	WindowManager.LayoutParams layoutParams = null;

	/**
	 * WindowManager refuses to add a view twice or to remove one that is not attached, so this
	 * flag guards both calls.
	 */
	private boolean shown = false; 												// 是否显示（isShown为系统属性）

	// 获取屏幕触摸事件
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener touchListener = new EntryTouchListener(this);

	public void init(Context context, OnClickListener clickListener) {
		this.context = context;
		this.clickListener = clickListener;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		iconView = new ImageView(this.context);
		// The drawable id doubles as the view id, which EntryClickListener switches on.
		iconView.setId(R.drawable.icon_entry_normal);
		iconView.setOnTouchListener(touchListener);
		iconView.setBackgroundResource(R.drawable.icon_entry_normal);
		layoutParams = new WindowManager.LayoutParams();
		// RGBA keeps the icon's transparent parts see-through.
		layoutParams.format = PixelFormat.RGBA_8888;
		// 50 dp in pixels, e.g. 150 px at density 3.
		layoutParams.width = (int) (50 * SystemUtil.getDensity());
		layoutParams.height = (int) (50 * SystemUtil.getDensity());
		layoutParams.gravity = Gravity.CENTER;
		// A system alert window, drawn over other apps; adding it needs the overlay permission.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// Not focusable, so keys go to the app below, and not touch modal, so touches outside the
		// icon reach the windows behind.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
	}

	//显示或关闭入口图标
	public void setShown(boolean shown) {
		if (this.shown != shown) {
			this.shown = shown;
			if (!shown) {
				windowManager.removeView(iconView);
			} else {
				windowManager.addView(iconView, layoutParams);
			}
		}
	}
}
