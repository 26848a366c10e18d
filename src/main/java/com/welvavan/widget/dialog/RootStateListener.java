package com.welvavan.widget.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.noroot.gametools.R;

/**
 * Waits for the root service's answer for RootDialog: the root broadcast with "stat" 1 when the
 * daemon runs as root, 0 when it does not. While waiting the dialog shows its rooting panel; a
 * refusal, or no answer within the timeout, shows the error panel.
 */
class RootStateListener extends BroadcastReceiver {
  final RootDialog dialog;
  private final Handler handler = new Handler(Looper.getMainLooper());

  private final Runnable timeoutTask = new Runnable() {
    @Override
    public void run() {
      showError();
    }
  };

  RootStateListener(RootDialog dialog) {
    this.dialog = dialog;
  }

  void setTimeout(int seconds) {
    dialog.hideRootViews();
    dialog.findViewById(R.id.LyRooting).setVisibility(View.VISIBLE);
    handler.removeCallbacks(timeoutTask);
    handler.postDelayed(timeoutTask, seconds * 1000L);
  }

  private void showError() {
    handler.removeCallbacks(timeoutTask);
    // A dialog closed meanwhile by one of its buttons is left as it is.
    if (!dialog.isShowing()) {
      return;
    }
    dialog.hideRootViews();
    dialog.findViewById(R.id.LyRootError).setVisibility(View.VISIBLE);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    handler.removeCallbacks(timeoutTask);
    if (intent.getIntExtra("stat", 0) == 1) {
      if (dialog.listener != null) {
        dialog.listener.onRootResult(true);
      }
      // dismiss also unregisters this receiver
      dialog.self.dismiss();
    } else {
      showError();
    }
  }
}
