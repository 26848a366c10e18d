/*
 * Dialog that shows a list of wishes. The owner fills it through setItems, and taps on an entry or
 * on the close icon are handled by the two listener classes. Nothing is shown while the activity
 * is missing or finishing.
 */
package com.welvavan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welvavan.gametools.api.data.crack.WishItem;
import com.noroot.gametools.R;

import java.util.ArrayList;
import java.util.List;

public class WishDialog extends Dialog {
  Activity activity = null;
  OnWishCloseListener listener = null;

  public WishDialog(Activity activity, OnWishCloseListener listener) {
    super(activity, R.style.theme_dialog_normal);
    this.activity = activity;
    this.listener = listener;
    self = this;
    if (this.activity != null && !this.activity.isFinishing()) {
      show();
    }
  }

  private ListView listView;
  private WishAdapter adapter;
  private ArrayList<Object> items;

  /**
   * Replaces the contents of the list the adapter wraps, then refreshes the adapter. The items and
   * the adapter exist only after onCreate, so this must be called after the dialog has been
   * created.
   */
  public void setItems(List<WishItem> otherItems) {
    items.clear();
    items.addAll(otherItems);
    adapter.notifyDataSetChanged();
  }

  WishDialog self;

  private View.OnClickListener closeClickListener = new WishCloseClickListener(this);
  View.OnClickListener itemClickListener = new WishItemClickListener(this);

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_wish);

    findViewById(R.id.iv_close).setOnClickListener(closeClickListener);
    listView = (ListView) findViewById(R.id.listViewData);
    items = new ArrayList<Object>();
    adapter = new WishAdapter(this, activity, items);
    listView.setAdapter(adapter);
  }
}
