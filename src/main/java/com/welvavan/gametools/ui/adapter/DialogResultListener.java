/*
 * Handles a choice made in a list-menu dialog for one game: it closes the dialog, then asks the
 * owning adapter to start a download of that game, using the chosen entry's tag as the download
 * type.
 */
package com.welvavan.gametools.ui.adapter;

import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;

class DialogResultListener implements ListMenuItemListener
{
	final GameListAdapter owner;

	private final ListMenuDialog dialog;

	private final GameItem item;

	DialogResultListener(GameListAdapter owner, ListMenuDialog dialog, GameItem item)
	{
		this.owner = owner;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onItemSelected(ListItem selectedItem)
	{
		dialog.dismiss();

		String downloadType = (String) selectedItem.getTag();
		owner.startDownload(item, downloadType);
	}
}
