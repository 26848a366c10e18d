/*
 * Translucent dialog without a title bar that shows a centered progress layout with a fixed
 * processing message. The constructor inflates the layout and sets the text, and onCreate later
 * installs that view as content and sizes the window to wrap it.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.noroot.gametools.R;

public class LoadingDialog extends Dialog
{
	private View contentView;
	private TextView messageView;

	public LoadingDialog(Context context)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated in the constructor but attached only in onCreate, which runs when the dialog is
		// first shown.
		contentView = inflater.inflate(R.layout.progress_dialog, (ViewGroup) findViewById(R.id.dialog_layout_root));

		messageView = (TextView) contentView.findViewById(R.id.msgTextView);
		messageView.setText("请求处理中");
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
		setContentView(contentView);
		Window w = getWindow();
		// Wrap-content size plus center gravity keeps the window tight around the layout and in
		// the middle of the screen.
		w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		w.setGravity(Gravity.CENTER);
	}

	@Override
	public void show()
	{
		super.show();
	}
}
