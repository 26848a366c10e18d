/*
 * Copies the string held in the chosen list item's tag to the clipboard, then closes the menu
 * dialog this callback was built with.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.utils.ClipboardHelper;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;

class CopyTextCallback implements ListMenuItemListener {
    final TopicDetailActivity activity;
    private final ListMenuDialog menuDialog;

    CopyTextCallback(TopicDetailActivity activity, ListMenuDialog menuDialog) {
        this.activity = activity;
        this.menuDialog = menuDialog;
    }

    @Override
    public void onItemSelected(ListItem item) {
        // The tag must be a String or null, because it is cast before it is copied.
        ClipboardHelper.copy((String) item.getTag());
        menuDialog.dismiss();
    }
}
