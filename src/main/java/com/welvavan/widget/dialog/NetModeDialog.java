/*
 * Dialog for picking one of three network modes, each shown as a text row that carries a check
 * mark when selected. The starting mode is passed in and marked during onCreate. Taps go to
 * NetModeClickListener, which calls back into updateCheckIcon and dismissIfActive. Both showing
 * and closing are skipped while the owning activity is missing or finishing, and when show() is
 * skipped, onCreate never runs and the row views stay null.
 */
package com.welvavan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvavan.gametools.api.serial.StatusCodes;
import com.noroot.gametools.R;

public class NetModeDialog extends Dialog {
  private Activity activity = null;
  OnModeChangedListener listener = null;

  private TextView allView;
  private TextView wifiView;
  private TextView noneView;

  private Drawable checkIcon;
  private int mode;

  public NetModeDialog(Activity activity, int currentMode, OnModeChangedListener listener) {
    super(activity, R.style.theme_dialog_normal);
    this.activity = activity;
    this.listener = listener;
    self = this;
    this.mode = currentMode;
    if (this.activity != null && !this.activity.isFinishing()) {
      show();
    }
  }

  private NetModeDialog self;

  /**
   * Dismisses only while the activity is alive, so a close requested after the activity has
   * started finishing is skipped.
   */
  final void dismissIfActive() {
    if (activity != null && !activity.isFinishing()) {
      self.dismiss();
    }
  }

  private View.OnClickListener clickListener = new NetModeClickListener(this);

  /**
   * Puts the check icon at the right end of the row that matches the mode and clears the other two
   * rows; a value matching none of the three modes leaves every row unchanged. onCreate must
   * already have set the row views and the icon.
   */
  final void updateCheckIcon(int currentMode) {
    if (StatusCodes.modeAll == currentMode) {
      allView.setCompoundDrawables(null, null, checkIcon, null);
      wifiView.setCompoundDrawables(null, null, null, null);
      noneView.setCompoundDrawables(null, null, null, null);
    } else if (StatusCodes.modeWifi == currentMode) {
      allView.setCompoundDrawables(null, null, null, null);
      wifiView.setCompoundDrawables(null, null, checkIcon, null);
      noneView.setCompoundDrawables(null, null, null, null);
    } else if (StatusCodes.modeNone == currentMode) {
      allView.setCompoundDrawables(null, null, null, null);
      wifiView.setCompoundDrawables(null, null, null, null);
      noneView.setCompoundDrawables(null, null, checkIcon, null);
    }
  }


  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_netmod);

    findViewById(R.id.tv_cancle).setOnClickListener(clickListener);

    allView = ((TextView) findViewById(R.id.mod_all));
    wifiView = ((TextView) findViewById(R.id.mod_wifi));
    noneView = ((TextView) findViewById(R.id.mod_none));
    allView.setOnClickListener(clickListener);
    wifiView.setOnClickListener(clickListener);
    noneView.setOnClickListener(clickListener);

    checkIcon = activity.getResources().getDrawable(R.drawable.ic_common_check);
    // setCompoundDrawables draws nothing without bounds, so the icon gets its minimum size before
    // the first updateCheckIcon call.
    checkIcon.setBounds(0, 0, checkIcon.getMinimumWidth(), checkIcon.getMinimumHeight());
    updateCheckIcon(mode);
  }
}
