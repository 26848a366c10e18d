/*
 * Confirm-button handler that closes its dialog and then runs the action it was created with.
 * REMOVE_TOPIC and LOCK_TOPIC pass the topic's post id to their request, and REMOVE_COMMENT passes
 * the selected comment's id. Each of these shows a progress message first; any other action only
 * closes the dialog.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.gametools.widget.TopicAction;

class TopicMenuDismissListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    private final AlertDialog dialog;
    private final TopicAction action;

    TopicMenuDismissListener(TopicDetailActivity activity, AlertDialog dialog, TopicAction action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        switch (action) {
            case REMOVE_TOPIC:
                activity.showProgress("请求处理中..");
                activity.removeTopicRequest.setId(activity.topic.getPostID());
                activity.removeTopicRequest.execute();
                break;
            case LOCK_TOPIC:
                activity.showProgress("请求处理中..");
                activity.lockTopicRequest.setId(activity.topic.getPostID());
                activity.lockTopicRequest.execute();
                break;
            case REMOVE_COMMENT:
                activity.showProgress("请求处理中..");
                // activity.selectedComment must be set when this listener fires, or the getId call
                // fails.
                activity.removeCommentRequest.setId(activity.selectedComment.getId());
                activity.removeCommentRequest.execute();
                break;
            default:
                break;
        }
    }
}
