/*
 * Callback that receives the network mode the user just picked in NetModeDialog.
 */
package com.welvavan.widget.dialog;

public interface OnModeChangedListener {
  void onModeChanged(int nextMode);
}
