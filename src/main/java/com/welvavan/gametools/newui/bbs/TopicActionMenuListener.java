/*
 * Runs the copy-text or get-URL action tagged on the chosen menu item, passing false to the detail
 * activity, then dismisses the action dialog whatever was picked, including tags neither case
 * matches.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.widget.TopicAction;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

/* package */ class TopicActionMenuListener implements ListMenuItemListener
{
	final TopicDetailActivity host;
	
	/* package */ TopicActionMenuListener(TopicDetailActivity h)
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
			host.copyText(false);
			break;
		case GET_URL:
			host.showUrlChooser(false);
			break;
		}
		host.actionDialog.dismiss();
	}
}
