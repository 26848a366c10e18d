/*
 * Dialog with a tip line, a percentage text and a ProgressBarRect, shown from its constructor so
 * that onCreate has looked up the three views before setProgress or setTip is called. Progress
 * uses a fixed scale of 0 to 100.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welvavan.widget.progressbar.ProgressBarRect;
import com.noroot.gametools.R;

import java.text.NumberFormat;

public class ProgressBarDialog extends Dialog
{
	private TextView tipView;
	private TextView progressTextView;
	private ProgressBarRect progressBar;

	private Context context = null;
	private ProgressBarDialog self;

	public ProgressBarDialog(Context context)
	{
		super(context, R.style.theme_dialog_normal);

		this.context = context;
		self = this;

		show();
	}

	private String formatPercent(int value, int Max)
	{
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(1);

		// Divides value by Max as a float, multiplies by 100 and prints at most one decimal in the
		// default locale, so formatPercent(1, 3) gives 33.3%.
		return nf.format(value / (float) Max * 100) + "%";
	}

	public void setProgress(int idx)
	{
		// The maximum is set to 100 on every call, so idx is read as a percentage: 45 shows as
		// 45%.
		progressBar.setProgress(idx);
		progressBar.setMax(100);

		progressTextView.setText(formatPercent(idx, 100));
	}

	public void setTip(String str)
	{
		tipView.setText(str);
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

		setContentView(R.layout.dialog_progress);

		tipView = (TextView) findViewById(R.id.MyViewTip);
		progressTextView = (TextView) findViewById(R.id.MyViewProgress);
		progressBar = (ProgressBarRect) findViewById(R.id.MyViewBar);
	}

	@Override
	public void setCancelable(boolean cancel)
	{
		super.setCancelable(cancel);
	}
}
