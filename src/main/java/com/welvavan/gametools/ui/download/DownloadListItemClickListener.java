/*
 * Turns list view positions into adapter positions before passing clicks on to the panel.
 */
package com.welvavan.gametools.ui.download;

import android.view.View;
import android.widget.AdapterView;

class DownloadListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DownloadListPanel panel;

  DownloadListItemClickListener(DownloadListPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId)
  {
    // Clicks on header rows and rows past the data are dropped. For example, with one header and
    // three items, positions 1 to 3 become 0 to 2, while 0 and 4 are ignored.
    int head = this.panel.listView.getHeaderViewsCount();

    if ((position < this.panel.adapter.getCount() + head) && (position >= head))
    {
      position -= head;
      this.panel.onItemClicked(adapterView, view, position, rowId);
    }
  }
}
