/*
 * Click listener that leaves the panel's edit mode, passing false as removeData to finishEdit.
 */
package com.welvavan.gametools.ui.download;

import android.view.View;

class DownloadCancelListener
  implements View.OnClickListener
{
  final DownloadListPanel panel;

  DownloadCancelListener(DownloadListPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void onClick(View v)
  {
    this.panel.finishEdit(false);
  }
}
