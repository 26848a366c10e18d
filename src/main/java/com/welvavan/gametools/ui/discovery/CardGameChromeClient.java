/*
 * Shows the card game activity's loading indicator while a page loads, and hides it once the
 * reported progress reaches exactly 100.
 */
package com.welvavan.gametools.ui.discovery;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CardGameChromeClient extends WebChromeClient
{
  final CardGameActivity activity;

  CardGameChromeClient(CardGameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    // Every progress value below 100 keeps the indicator visible, so it hides only on the final
    // callback.
    if (newProgress == 100)
      this.activity.showLoading(false);
    else
      this.activity.showLoading(true);
    super.onProgressChanged(view, newProgress);
  }
}
