/*
 * Callback that RootDialog calls with true when root is already present.
 */
package com.welvavan.widget.dialog;

public interface OnRootResultListener {
  void onRootResult(boolean success);
}
