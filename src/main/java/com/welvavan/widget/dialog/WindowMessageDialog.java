/*
 * Message prompt with the same layout and controls as MessageDialog, but added directly to the
 * WindowManager as a system alert window instead of being an Activity dialog. The constructor sets
 * up the window parameters, inflates the layout and looks up its views at once, so the setters
 * work before showWindow. showWindow adds the view while the activity is alive. dismissWindow
 * removes it and drops the view, the manager and the parameters that showWindow relies on.
 */
package com.welvavan.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.noroot.gametools.R;

public class WindowMessageDialog
{
	private TextView titleView;
	private TextView messageView;
	private TextView cancelView;
	private TextView otherView;
	private TextView confirmView;

	Activity activity = null;
	WindowMessageCallback callback = null;

	private View.OnClickListener clickListener = new WindowMessageClickListener(this);

	WindowMessageDialog self;

	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	private View view = null;

	public WindowMessageDialog(Activity activity, WindowMessageCallback callback)
	{
		this.activity = activity;
		this.callback = callback;

		self = this;

		this.windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
		this.layoutParams = new WindowManager.LayoutParams();

		Display disp = windowManager.getDefaultDisplay();
		// Width is 80% of the display in pixels, multiplied before dividing; a 1080-pixel-wide
		// display gives 8640 / 10 = 864.
		layoutParams.width = disp.getWidth() * 8 / 10;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.RGBA_8888;
		// TYPE_SYSTEM_ALERT places the view above other apps' windows, which requires the overlay
		// permission.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated without a parent because the WindowManager hosts it, not a view hierarchy.
		this.view = inflater.inflate(R.layout.dialog_global, null);

		view.findViewById(R.id.cb_tip).setOnClickListener(clickListener);
		view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
		view.findViewById(R.id.tv_other).setOnClickListener(clickListener);
		view.findViewById(R.id.tv_confirm).setOnClickListener(clickListener);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		messageView = (TextView) view.findViewById(R.id.tv_msg);
		cancelView = (TextView) view.findViewById(R.id.tv_cancel);
		otherView = (TextView) view.findViewById(R.id.tv_other);
		confirmView = (TextView) view.findViewById(R.id.tv_confirm);
	}

	public void showWindow()
	{
		if (this.activity != null && !this.activity.isFinishing())
		{
			windowManager.addView(this.view, this.layoutParams);
		}
	}

	public void setTitleAndMessage(String title, CharSequence msg)
	{
		if (title == null)
			titleView.setVisibility(View.GONE);
		else
			titleView.setText(title);

		// Takes a CharSequence, unlike MessageDialog's String, so styled text can be passed in.
		if (msg == null)
			messageView.setVisibility(View.GONE);
		else
			messageView.setText(msg);
	}

	public void setButtonTexts(String cancel, String other, String confirm)
	{
		if (cancel == null)
		{
			cancelView.setVisibility(View.GONE);
			// Hiding the button also hides its split view, and showing the button again does not
			// restore that view.
			this.view.findViewById(R.id.split_cancle).setVisibility(View.GONE);
		}
		else
		{
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setText(cancel);
		}

		if (other == null)
		{
			otherView.setVisibility(View.GONE);
			this.view.findViewById(R.id.split_other).setVisibility(View.GONE);
		}
		else
		{
			otherView.setVisibility(View.VISIBLE);
			otherView.setText(other);
		}

		if (confirm != null)
			confirmView.setText(confirm);
	}

	public void dismissWindow()
	{
		// The null check makes a second call, after the fields have been cleared, do nothing.
		if (this.view != null && this.windowManager != null)
		{
			this.windowManager.removeView(this.view);
		}

		// Clearing the references after removal is what makes later dismiss calls from the click
		// listener do nothing.
		this.view = null;
		this.windowManager = null;
		this.layoutParams = null;
	}
}
