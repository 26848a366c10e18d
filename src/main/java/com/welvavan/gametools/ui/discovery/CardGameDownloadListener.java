/*
 * Hands the URL of any download the page starts to ToastUtil.openUrl, together with the card game
 * activity, and ignores the other download details.
 */
package com.welvavan.gametools.ui.discovery;

import android.webkit.DownloadListener;

import com.welvavan.gametools.widget.ToastUtil;

class CardGameDownloadListener
  implements DownloadListener
{
  final CardGameActivity activity;

  CardGameDownloadListener(CardGameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    ToastUtil.openUrl(this.activity, url);
  }
}
