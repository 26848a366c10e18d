/*
 * Dispatches a choice from the topic detail action menu, whose items carry a TopicAction tag. Each
 * action calls a TopicDetailActivity helper, starts a request object the activity owns, or copies
 * text. The activity's selectedComment decides whether an action targets a comment or the topic.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.widget.TopicAction;
import com.welvavan.gametools.utils.WeixinShareHelper;
import com.welvavan.utils.ClipboardHelper;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

class TopicMenuActionCallback implements ListMenuItemListener {
    final TopicDetailActivity activity;

    TopicMenuActionCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ListItem item) {
        TopicAction action = (TopicAction) item.getTag();
        switch (action) {
            case COMMENT:
                // Null as the comment means a new comment on the topic, while REPLY below passes
                // the selected comment.
                TopicDetailActivity.startComment(activity, null);
                break;
            case SHAREWIXIN:
                WeixinShareHelper.shareTopic(activity, activity.topic);
                activity.actionDialog.dismiss();
                break;
            case MOVETOPIC:
                ToastUtil.startMoveTopic(activity, activity.topic);
                break;
            case EDITTOPIC:
                ToastUtil.startEditTopic(activity, activity.topic);
                break;
            case REMOVE_TOPIC:
            case LOCK_TOPIC:
            case REMOVE_COMMENT:
                // These three go to runAction. TopicMenuDismissListener holds the requests that
                // carry out these same three actions.
                TopicDetailActivity.runAction(activity, action);
                break;
            case REPORT_TOPIC:
                TopicDetailActivity.showReportDialog(activity, activity.topic, null);
                break;
            case UNLOCK_TOPIC:
                // There is no confirmation step here: the progress message shows and the request
                // fires at once with the topic's post id.
                activity.showProgress("请求处理中..");
                activity.unlockTopicRequest.setPostId(activity.topic.getPostID());
                activity.unlockTopicRequest.execute();
                break;
            case REPLY:
                TopicDetailActivity.startComment(activity, activity.selectedComment);
                break;
            case REPORT_COMMENT:
                TopicDetailActivity.showReportDialog(activity, activity.topic, activity.selectedComment);
                break;
            case COPY_TEXT:
                // With no selected comment, the topic body is copied instead; GET_URL below makes
                // the same choice.
                if (activity.selectedComment != null) {
                    ClipboardHelper.copy(activity.selectedComment.getText());
                } else {
                    ClipboardHelper.copy(activity.topic.getDetail());
                }
                break;
            case SEND_HULU:
                // Sending needs a valid user session. Otherwise the login screen is started and
                // nothing is sent.
                if (Session.getInstance().isUserValid()) {
                    activity.sendHulu();
                } else {
                    ToastUtil.startLogin(activity);
                }
                break;
            case GET_URL:
                if (activity.selectedComment != null) {
                    TopicDetailActivity.showUrl(activity, activity.selectedComment.getText());
                } else {
                    TopicDetailActivity.showUrl(activity, activity.topic.getDetail());
                }
                break;
        }
        // Every case reaches this line, so the menu closes whatever was chosen.
        activity.actionDialog.dismiss();
    }
}
