/*
 * Dialog shown when root access is needed: it explains the requirement and offers buttons handled
 * by RootClickListener. A caller starts the check with startRootCheck, which registers a
 * RootStateListener for root broadcasts. If ServiceState already reports root, it reports success
 * and closes at once; otherwise it passes 30 to the listener's setTimeout and starts
 * HlxServiceManager. dismiss() unregisters that listener whenever one is set.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.service.HlxServiceManager;
import com.welvavan.gametools.service.ServiceState;
import com.welvavan.utils.FloatPermissionHelper;
import com.welvavan.utils.HtmlFormat;
import com.noroot.gametools.R;

public class RootDialog extends Dialog {
  Context context = null;
  OnRootResultListener listener = null;

  public RootDialog(Context context, OnRootResultListener listener) {
    super(context, R.style.theme_dialog_normal);
    this.context = context;
    this.listener = listener;
    self = this;

    show();
  }

  private TextView tipView;

  RootDialog self;

  private View.OnClickListener clickListener = new RootClickListener(this);

  /**
   * Must run after stateListener has been assigned, because the no-root branch calls it;
   * startRootCheck keeps that order.
   */
  private void checkRootAndFinish() {
    if (ServiceState.hasRoot) {
      if (listener != null) {
        listener.onRootResult(true);
      }

      self.dismiss();
    } else {
      stateListener.setTimeout(30);
      HlxServiceManager util = new HlxServiceManager();
      util.start(context);
    }
  }

  final void hideRootViews() {
    findViewById(R.id.LyRooting).setVisibility(View.GONE);
    findViewById(R.id.LyRootError).setVisibility(View.GONE);
  }

  /**
   * Null until startRootCheck runs and null again after dismiss, which is why dismiss checks it
   * before unregistering.
   */
  private RootStateListener stateListener = null;

  public void startRootCheck() {
    stateListener = new RootStateListener(this);
    BroadcastHelper.registerRootReceiver(stateListener);

    checkRootAndFinish();
  }


  public void reset() {
  }

  /**
   * Unregistering here means every way of closing the dialog, including the success path in
   * checkRootAndFinish, releases the broadcast receiver.
   */
  @Override
  public void dismiss() {
    super.dismiss();
    if (stateListener != null) {
      BroadcastHelper.unregisterReceiverQuietly(stateListener);
    }
    stateListener = null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_root);

    tipView = (TextView) findViewById(R.id.TvRootErrorTip);
    String inf = "很抱歉，您的手机需要安装权限管理程序并且获取root权限才能使用修改功能."
        + "root权限相当于苹果手机越狱." + "如果您已经获取root权限，请在root工具中开启Gamebox权限设置"
        + HtmlFormat.colorText("#cc3300", "并重启手机", true);
    tipView.setText(Html.fromHtml(inf));

    findViewById(R.id.BtnRootTopic).setOnClickListener(clickListener);
    findViewById(R.id.BtnRootOpenPcWeb).setOnClickListener(clickListener);
    findViewById(R.id.BtnRootErrorNoRoot).setOnClickListener(clickListener);
    findViewById(R.id.BtnRootErrorClose).setOnClickListener(clickListener);

    // Both the progress layout and the error layout start hidden, the same state that
    // hideRootViews restores.
    findViewById(R.id.LyRooting).setVisibility(View.GONE);
    findViewById(R.id.LyRootError).setVisibility(View.GONE);

    // The MIUI button is only shown on ROM type 6
    int brand = FloatPermissionHelper.getRomType();
    if (brand == 6) {
      findViewById(R.id.BtnRootMiUI).setVisibility(View.VISIBLE);
      findViewById(R.id.BtnRootMiUI).setOnClickListener(clickListener);
    }
  }
}
