/*
 * Opens an action menu for a tapped entry in CreditSendView's list. Header and footer rows are
 * skipped, and only entries with operate type 0 are used. For those, the topic gets the category
 * title as its name, and the comment id is stored on the owner's creditRequest for a later credit
 * send. A comment menu is then shown with a TopicActionListener attached.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welvavan.gametools.api.data.feed.TopicFeedEntry;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.widget.DownUrlDialogs;
import com.welvavan.widget.dialog.ListMenuDialog;

class TopicClickListener implements OnItemClickListener {
   
    final CreditSendView owner;

    TopicClickListener(CreditSendView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore clicks on header and footer rows
        int headersCount = owner.listView.getHeaderViewsCount();
        if (position >= owner.adapter.getCount() + headersCount) {
            return;
        }
        if (position < headersCount) {
            return;
        }
        // This listener indexes owner.items directly with the header-adjusted position instead of
        // calling back into the owner.
        TopicFeedEntry item = (TopicFeedEntry) owner.items.get(position - headersCount);
        if (item != null && item.getOperateType() == 0) {
            final TopicItem topic = item.getContent().getTopic();
            topic.setCategoryName(item.getContent().getCategory().getTitle());
            owner.creditRequest.setCommentId(item.getContent().getCommentId());
            
            ListMenuDialog dialog;
            dialog = DownUrlDialogs.createCommentMenu(owner.context, item.getContent());
            dialog.show();
            dialog.setItemListener(new TopicActionListener(this, topic, item, dialog));
        }
    }
}
