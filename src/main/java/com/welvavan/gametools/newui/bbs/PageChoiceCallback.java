/*
 * Handles a page pick from a list menu: the item's Integer tag is the page, which goes with the
 * activity's current pageInfo to changePage before the action dialog closes.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

class PageChoiceCallback implements ListMenuItemListener {
    final TopicDetailActivity activity;

    PageChoiceCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ListItem item) {
        Integer page = (Integer) item.getTag();
        TopicDetailActivity.changePage(activity, page, activity.pageInfo);
        activity.actionDialog.dismiss();
    }
}
