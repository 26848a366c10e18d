/*
 * Settings screen with three checkboxes backed by the Toggles from HTApplication, plus a network
 * mode row. onCreate sets each box from the stored flags and then attaches the listener, and
 * onCheckedChanged writes each later change back through LoginManager.saveConfig. Unchecking the
 * browser box can need confirmation, which goes through applySetting and NetModeDialogCallback.
 * The network mode row opens a dialog through NetModeClickListener, and NetModeChangeListener
 * shows the mode that is picked.
 */
package com.welvavan.gametools.ui.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welvavan.utils.VersionUtils;
import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.api.serial.StatusCodes;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.MainActivity.BaseFrameActivity;
import com.welvavan.widget.dialog.MessageDialog;
import com.welvavan.widget.dialog.OnModeChangedListener;
import com.welvavan.widget.downloadmanager.SessionManager;
import com.noroot.gametools.R;

public class SettingsActivity extends BaseFrameActivity
  implements CompoundButton.OnCheckedChangeListener
{
  /**
   * Kept as a field so NetModeDialogCallback can check it again when the user cancels.
   */
  CheckBox browserCheckBox;
  /**
   * Set to this in onCreate. The listener classes use it for resources and as the dialog's
   * context.
   */
  Activity activity;
  TextView netModeText;
  /**
   * Both listeners are built by the field initializers, before onCreate runs. They only read views
   * and fields when they fire.
   */
  View.OnClickListener netModeClickListener = new NetModeClickListener(this);
  OnModeChangedListener netModeListener = new NetModeChangeListener(this);

  /**
   * Turns the stored mode into its string resource. A mode that matches none of the three
   * constants leaves the previous text in place.
   */
  private void showNetMode()
  {
    int netmode;
    netmode = LoginManager.getInstance().getNetMode();
    if (StatusCodes.modeAll == netmode)
      this.netModeText.setText(this.activity.getResources().getString(R.string.netmod_all));
    else if (StatusCodes.modeWifi == netmode)
      this.netModeText.setText(this.activity.getResources().getString(R.string.netmod_onlywifi));
    else if (StatusCodes.modeNone == netmode)
      this.netModeText.setText(this.activity.getResources().getString(R.string.netmod_none));
  }

  private void applySetting(Toggles toggles, boolean checked)
  {
    // Saves right away when downloads are enabled, a download provider is installed, or the box
    // was checked. For example, with checked false and both checks false, changed is false and the
    // dialog appears.
    boolean changed = SessionManager.getInstance().isDownloadEnabled() || SessionManager.isDownloadProviderInstalled() || checked;
    if (changed)
    {
      toggles.setFlagThree(checked);
      LoginManager.getInstance().saveConfig(toggles);
      return;
    }
    // Turning this off may break downloads, so ask first
    MessageDialog m = new MessageDialog(this, new NetModeDialogCallback(this));
    m.setTitleAndMessage("重要提示", "更改该设置可能导致无法下载，是否更改?");
    m.setButtonTexts("取消", null, "确定更改");
    m.onReady();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Each change is written into the Toggles from HTApplication.getDataManager, and the whole
    // object is then saved.
    Toggles s = HTApplication.getDataManager();
    switch (buttonView.getId())
    {
    case R.id.msg_sound:
      s.setFlagOne(isChecked);
      LoginManager.getInstance().saveConfig(s);
      break;
    case R.id.vibration:
      s.setFlagTwo(isChecked);
      LoginManager.getInstance().saveConfig(s);
      break;
    // The browser box goes to applySetting, which may put off saving until the dialog is answered.
    case R.id.browser:
      applySetting(s, isChecked);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Set before any listener is attached, because the listener classes read this field.
    this.activity = this;
    // Hides the download and message buttons of the shared header.
    this.dmLayout.setVisibility(View.GONE);
    this.msgLayout.setVisibility(View.GONE);
    this.titleText.setText("系统设置");
    CheckBox msgSoundBox = (CheckBox)findViewById(R.id.msg_sound);
    CheckBox vibrationBox = (CheckBox)findViewById(R.id.vibration);
    this.browserCheckBox = ((CheckBox)findViewById(R.id.browser));
    Toggles s = HTApplication.getDataManager();
    // The boxes get their values before the listeners are attached, so this first setup does not
    // reach onCheckedChanged or save the config again.
    msgSoundBox.setChecked(s.getFlagOne());
    vibrationBox.setChecked(s.getFlagTwo());
    this.browserCheckBox.setChecked(s.getFlagThree());
    msgSoundBox.setOnCheckedChangeListener(this);
    vibrationBox.setOnCheckedChangeListener(this);
    this.browserCheckBox.setOnCheckedChangeListener(this);
    TextView version = (TextView)findViewById(R.id.tv_version);
    version.setText("当前版本:" + VersionUtils.getVersionName(this));
    findViewById(R.id.rlv_netmod).setOnClickListener(this.netModeClickListener);
    // netModeText must be set before showNetMode and before a dialog choice reaches
    // NetModeChangeListener.
    this.netModeText = ((TextView)findViewById(R.id.tv_topicpic_op));
    showNetMode();
  }
}
