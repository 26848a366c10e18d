/*
 * Handles a pick from TopicAuditView's URL dialog: it copies the tagged text to the clipboard,
 * closes the dialog and shows a toast with the copied text.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.utils.ClipboardHelper;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

class ShareResultListener implements ListMenuItemListener {

	@Override
	public void onItemSelected(ListItem item) {
		String text = (String) item.getTag();
		ClipboardHelper.copy(text);
		owner.shareDialog.dismiss();
		ToastUtil.showCopiedText(owner.getContext(), text);
	}

	final TopicAuditView owner;
	ShareResultListener(TopicAuditView topicauditview) {
		this.owner = topicauditview;
	}
}
