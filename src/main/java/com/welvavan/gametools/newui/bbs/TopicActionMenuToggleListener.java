/*
 * Does the same dispatch as TopicActionMenuListener but passes true to copyText and
 * showUrlChooser. The action dialog is dismissed after any selection.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.widget.TopicAction;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

/* package */ class TopicActionMenuToggleListener implements ListMenuItemListener
{
	final TopicDetailActivity host;
	
	/* package */ TopicActionMenuToggleListener(TopicDetailActivity h)
	{
		host = h;
	}
	
	@Override
	public void onItemSelected(ListItem item)
	{
		TopicAction action = (TopicAction)item.getTag();
		switch(action)
		{
		case COPY_TEXT:
			host.copyText(true);
			break;
		case GET_URL:
			host.showUrlChooser(true);
			break;
		}
		host.actionDialog.dismiss();
	}
}
