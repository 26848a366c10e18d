/*
 * Modal prompt with a title, a message, up to three buttons (cancel, other, confirm) and a tip
 * view, reporting clicks to a MessageDialogCallback through MessageDialogClickListener. The
 * constructor calls show when the activity is alive. show runs onCreate, which inflates the layout
 * and looks up the text views. setTitleAndMessage, setButtonTexts and showTip use those views, so
 * they work only after that show. If the activity is null or finishing, the view fields stay null.
 */
package com.welvavan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.noroot.gametools.R;

public class MessageDialog extends Dialog
{
	private TextView titleView;
	private TextView messageView;
	private TextView cancelView;
	private TextView otherView;
	private TextView confirmView;
	
	/**
	 * Package-private so the click listener can read the activity and the callback.
	 */
	Activity activity = null;
	MessageDialogCallback callback = null;
	
	private View.OnClickListener clickListener = new MessageDialogClickListener(this);
	
	/**
	 * Refers to this instance and is used by the click listener to dismiss the dialog.
	 */
	MessageDialog self;
	
	public void onReady()
	{
		
	}
	
	public MessageDialog(Activity activity, MessageDialogCallback callback)
	{
		super(activity, R.style.theme_dialog_normal);
		
		this.activity = activity;
		this.callback = callback;
		
		self = this;
		
		// show runs only for a live activity; when it is skipped, onCreate never runs and the view
		// fields stay null.
		if (this.activity != null && !this.activity.isFinishing())
		{
			show();
		}
	}
	
	public void setTitleAndMessage(String title, String message)
	{
		// A null value hides the view instead of clearing it, and a later non-null value sets the
		// text but leaves the view hidden.
		if(title == null)
			titleView.setVisibility(View.GONE);
		else
			titleView.setText(title);
		
		if(message == null)
			messageView.setVisibility(View.GONE);
		else
			messageView.setText(message);
	}
	
	public void setButtonTexts(String cancel, String other, String confirm)
	{
		// A null label hides the button and its split_cancle view. A later non-null label makes
		// the button visible again but leaves the split view hidden.
		if(cancel == null)
		{
			cancelView.setVisibility(View.GONE);
			this.findViewById(R.id.split_cancle).setVisibility(View.GONE);
		}
		else
		{
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setText(cancel);
		}
		
		if(other == null)
		{
			otherView.setVisibility(View.GONE);
			this.findViewById(R.id.split_other).setVisibility(View.GONE);
		}
		else
		{
			otherView.setVisibility(View.VISIBLE);
			otherView.setText(other);
		}
		
		// Confirm is never hidden; null keeps the text from the layout.
		if(confirm != null)
			confirmView.setText(confirm);
	}
	
	public void showTip()
	{
		findViewById(R.id.cb_tip).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_global);
		
		// All four views share one listener, which switches on the view id.
		this.findViewById(R.id.cb_tip).setOnClickListener(clickListener);
		this.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
		this.findViewById(R.id.tv_other).setOnClickListener(clickListener);
		this.findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
		
		titleView = (TextView)this.findViewById(R.id.tv_title);
		messageView = (TextView)this.findViewById(R.id.tv_msg);
		cancelView = (TextView)this.findViewById(R.id.tv_cancel);
		otherView = (TextView)this.findViewById(R.id.tv_other);
		confirmView = (TextView)this.findViewById(R.id.tv_confirm);
	}
}
