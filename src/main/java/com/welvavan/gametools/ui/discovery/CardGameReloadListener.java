/*
 * Click listener that reloads the current page in the card game activity's web view.
 */
package com.welvavan.gametools.ui.discovery;

import android.view.View;

class CardGameReloadListener
  implements View.OnClickListener
{
  final CardGameActivity activity;

  CardGameReloadListener(CardGameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.webView.reload();
  }
}
