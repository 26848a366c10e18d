package com.welvavan.gametools.ui.discovery;

import android.view.View;

class CardGameBackListener
  implements View.OnClickListener
{
  final CardGameActivity activity;

  CardGameBackListener(CardGameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // Only the exact string "false" steps back in history, while there is any. Otherwise, or with
    // any other value, the activity closes.
    if (this.activity.finishOnBack.equals("false") && this.activity.webView.canGoBack())
      this.activity.webView.goBack();
    else
      this.activity.finish();
  }
}
