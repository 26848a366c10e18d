/*
 * Callback that WishDialog fires after its close icon is tapped.
 */
package com.welvavan.widget.dialog;

public interface OnWishCloseListener {
  void onClosed();
}
