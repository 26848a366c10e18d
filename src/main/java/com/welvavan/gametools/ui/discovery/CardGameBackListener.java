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
    // Only the exact string "false" steps back in history. Any other value closes the activity.
    if (this.activity.finishOnBack.equals("false"))
      this.activity.webView.goBack();
    else
      this.activity.finish();
  }
}
