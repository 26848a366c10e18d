/*
 * Loads every URL the page asks to open in this same web view and returns true, so the default
 * handling is skipped.
 */
package com.welvavan.gametools.ui.discovery;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CardGameWebViewClient extends WebViewClient
{
  final CardGameActivity activity;

  CardGameWebViewClient(CardGameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
