/*
 * Callback that receives the ListItem a user taps in a ListMenuDialog.
 */
package com.welvavan.widget.dialog;

public interface ListMenuItemListener
{
	public void onItemSelected(ListItem item);
}
