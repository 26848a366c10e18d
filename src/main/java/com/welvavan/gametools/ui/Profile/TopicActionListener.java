/*
 * Runs the action chosen from a comment's menu. Reply opens the reply screen with the topic and
 * comment content, and view opens the topic. Send-hulu opens the owner view's credit dialog, or
 * the login screen when the session is not valid. Any other action does nothing, and the menu is
 * dismissed in every case.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.feed.TopicFeedEntry;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.widget.TopicAction;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.ListMenuItemListener;

class TopicActionListener implements ListMenuItemListener {
   
    /**
     * Reached through owner.owner, which is the CreditSendView whose context and credit dialog are
     * used.
     */
    final TopicClickListener owner;

    private final TopicItem topic;

    private final TopicFeedEntry clickedItem;

    private final ListMenuDialog dialog;

    TopicActionListener(TopicClickListener owner, TopicItem topic, TopicFeedEntry clickedItem,
            ListMenuDialog dialog) {
        this.owner = owner;
        this.topic = topic;
        this.clickedItem = clickedItem;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(ListItem item) {
        TopicAction action = (TopicAction) item.getTag();
        switch (action) {
        case REPLY:
            ToastUtil.openReply(this.owner.owner.context, topic, clickedItem.getContent());
            break;
        case VIEW_TOPIC:
            ToastUtil.openTopicDetail(this.owner.owner.context, topic);
            break;
        case SEND_HULU:
            if (Session.getInstance().isUserValid()) {
                owner.owner.showCreditDialog();
            } else {
                ToastUtil.openLogin(owner.owner.getContext());
            }
            break;
        default:
            break;
        }
        // Dismissal comes after the switch, so it runs for every branch, including default.
        dialog.dismiss();
    }

}
