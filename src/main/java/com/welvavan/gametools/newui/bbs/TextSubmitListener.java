/*
 * Handles a pick from the URL list in the reply dialog: the item's tag is the URL string, which is
 * copied to the clipboard before the dialog closes and the URL is shown in a toast.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.utils.ClipboardHelper;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

/* package */ class TextSubmitListener implements ListMenuItemListener
{
	final TopicDetailActivity host;

	/* package */ TextSubmitListener(TopicDetailActivity h)
	{
		host = h;
	}

	@Override
	public void onItemSelected(ListItem item)
	{
		final String url = (String)item.getTag();
		ClipboardHelper.copy(url);
		host.replyDialog.dismiss();
		ToastUtil.showToast(host.getContext(), url);
	}
}
