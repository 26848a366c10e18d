/*
 * Help popup that shows itself from its constructor. onCreate then wires its three buttons to
 * HelpClickListener and the tip checkbox to HelpCheckListener. The context kept here is the one
 * the listeners use to open the help web page and the strategy screen.
 */
package com.welvavan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welvavan.gametools.ui.MainActivity.WapActivity;
import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

public class HelpDialog extends Dialog {
  Context context = null;
  private HelpCallback listener = null;

  public HelpDialog(Context context, HelpCallback listener) {
    super(context, R.style.theme_dialog_normal);
    this.context = context;
    this.listener = listener;
    self = this;

    show();
  }

  /**
   * Reference to this dialog that the click listener uses to dismiss it; the constructor sets it
   * before show().
   */
  HelpDialog self;

  private View.OnClickListener clickListener = new HelpClickListener(this);

  private CompoundButton.OnCheckedChangeListener checkListener = new HelpCheckListener(this);

  /**
   * Opens the help page in the app's web screen, using the help type.
   */
  final void openHelpPage() {
    ToastUtil.startWap(context, "http://bb.gamebox.example/tool/help/", "Gamebox海岛奇兵", false,
        WapActivity.TYPE_HELP);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_bb);

    findViewById(R.id.rl_tool).setOnClickListener(clickListener);
    findViewById(R.id.rl_strategy).setOnClickListener(clickListener);
    findViewById(R.id.BtnRootErrorClose).setOnClickListener(clickListener);

    CheckBox cbTip = (CheckBox) findViewById(R.id.cb_tip);
    cbTip.setOnCheckedChangeListener(checkListener);
  }
}
