/*
 * Opens the category screen for the tapped wish, read from the row tag that WishAdapter set, and
 * then dismisses the dialog.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.welvavan.gametools.api.data.crack.WishItem;
import com.welvavan.gametools.widget.ToastUtil;

class WishItemClickListener implements View.OnClickListener {
  final WishDialog dialog;

  WishItemClickListener(WishDialog wishDialog) {
    dialog = wishDialog;
  }

  @Override
  public void onClick(View v) {
    WishItem wish = (WishItem) v.getTag();

    ToastUtil.startCategory(dialog.activity, wish.getCatID(),
        wish.getTagID());

    dialog.self.dismiss();
  }
}
