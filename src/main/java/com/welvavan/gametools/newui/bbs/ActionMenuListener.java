/*
 * Routes a pick from a TopicAuditView's topic action menu to the matching owner method, then
 * closes that menu.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.widget.TopicAction;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

class ActionMenuListener implements ListMenuItemListener {

	@Override
	public void onItemSelected(ListItem item) {
		// The tag is cast to TopicAction; an action with no case below only closes the menu.
		TopicAction ta = (TopicAction) item.getTag();
		switch (ta) {
		case COPY_TEXT:
			owner.copyContent();
			break;
		case GET_URL:
			owner.showUrlChooser();
			break;
		}
		owner.actionMenu.dismiss();
	}

	final TopicAuditView owner;

	ActionMenuListener(TopicAuditView topicauditview) {
		this.owner = topicauditview;
	}
}
