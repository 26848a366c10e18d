/*
 * Dialog that checks whether floating-window display is available and, when it is not, shows one
 * of two prompt panels. The constructor shows the dialog at once. onCreate wires all five buttons
 * to a shared OpenFloatClickListener and hides both panels, so the dialog starts with neither
 * panel visible. checkAndDismiss decides by permission mode: mode 6 needs OverlayHelper to report
 * availability, mode 5 needs the float permission, and any other mode dismisses. isFloatReady
 * applies the same tests without a dialog.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welvavan.gametools.OverlayHelper;
import com.welvavan.utils.FloatPermissionHelper;
import com.noroot.gametools.R;

public class OpenFloatDialog extends Dialog
{
	public static int MODE_NORMAL = 0;
	public static int MODE_ALTERNATE = 1;

	Context context = null;
	ContinueListener callback = null;

	private View.OnClickListener clickListener = new OpenFloatClickListener(this);

	OpenFloatDialog self;

	public OpenFloatDialog(Context context, ContinueListener callback)
	{
		super(context, R.style.theme_dialog_normal);

		this.context = context;
		this.callback = callback;

		self = this;

		show();
	}

	public static boolean isFloatReady(Context context)
	{
		// Starts as true, so any mode other than 5 or 6 counts as ready.
		boolean flag = true;

		if (FloatPermissionHelper.getPermissionMode() == 6)
		{
			flag = OverlayHelper.isAvailable();
		}
		else if (FloatPermissionHelper.getPermissionMode() == 5)
		{
			flag = FloatPermissionHelper.isFloatAllowed(context);
		}

		return flag;
	}

	private void hideOpenFloatLayers()
	{
		findViewById(R.id.LyOpenFloat).setVisibility(View.GONE);
		findViewById(R.id.LyOpenFloat2).setVisibility(View.GONE);
	}

	public void checkAndDismiss()
	{
		// Worked cases: in mode 6 with no overlay available, panel 2 is shown; in mode 5 without
		// permission, panel 1 is shown. Mode 5 with permission, mode 6 with an overlay available,
		// or any other mode dismisses the dialog.
		if (OverlayHelper.isAvailable() || FloatPermissionHelper.getPermissionMode() != 6)
		{
			if (FloatPermissionHelper.getPermissionMode() != 5 || FloatPermissionHelper.isFloatAllowed(context))
			{
				self.dismiss();
			}
			else
			{
				showFloatLayer();
			}
		}
		else
		{
			showFloatLayer2();
		}
	}

	public void showFloatLayer()
	{
		// Hiding both panels first guarantees that only the requested one is visible afterwards.
		hideOpenFloatLayers();
		findViewById(R.id.LyOpenFloat).setVisibility(View.VISIBLE);
	}

	public void showFloatLayer2()
	{
		hideOpenFloatLayers();
		findViewById(R.id.LyOpenFloat2).setVisibility(View.VISIBLE);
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

		setContentView(R.layout.dialog_float);

		findViewById(R.id.BtnOpenFloatConfirm).setOnClickListener(clickListener);
		findViewById(R.id.BtnOpenFloatCancle).setOnClickListener(clickListener);
		
		findViewById(R.id.BtnOpenFloatConfirm2).setOnClickListener(clickListener);
		findViewById(R.id.BtnOpenFloatCancle2).setOnClickListener(clickListener);
		
		findViewById(R.id.BtnOpenFloatContinue2).setOnClickListener(clickListener);
		
		// Both panels start hidden until checkAndDismiss or one of the show methods picks one.
		findViewById(R.id.LyOpenFloat).setVisibility(View.GONE);
		findViewById(R.id.LyOpenFloat2).setVisibility(View.GONE);
	}

}
