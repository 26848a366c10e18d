/*
 * Click listener that leaves the panel's edit mode, passing true as removeData to finishEdit.
 */
package com.welvavan.gametools.ui.download;

import android.view.View;

class DownloadClearListener
  implements View.OnClickListener
{
  final DownloadListPanel panel;

  DownloadClearListener(DownloadListPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void onClick(View v)
  {
    this.panel.finishEdit(true);
  }
}
