/*
 * Reports a comment when a reason is picked from the report menu. It shows a progress message and
 * fills the activity's shared report builder with target type 3, the comment's id and a reason
 * code chosen by the item's ReportType tag. It then sends the report and closes the report dialog.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.api.data.topic.CommentItem;
import com.welvavan.gametools.utils.ReportType;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

class ReportCommentCallback implements ListMenuItemListener {
    final TopicDetailActivity activity;
    private final CommentItem topicInfo;

    ReportCommentCallback(TopicDetailActivity activity, CommentItem topicInfo) {
        this.activity = activity;
        this.topicInfo = topicInfo;
    }

    @Override
    public void onItemSelected(ListItem item) {
        activity.showProgress("正在提交举报");
        ReportType reportType = (ReportType) item.getTag();
        // AD, EROTIC, NULLED and INSULT map to reason codes 201, 202, 203 and 204. Each case sets
        // every builder field again, so values left by an earlier report are overwritten. A tag
        // that matches none of these cases sends nothing.
        switch (reportType) {
            case AD:
                activity.reportBuilder.setType(3);
                activity.reportBuilder.setTargetId(topicInfo.getId());
                activity.reportBuilder.setReason(201);
                activity.reportBuilder.send();
                break;
            case EROTIC:
                activity.reportBuilder.setType(3);
                activity.reportBuilder.setTargetId(topicInfo.getId());
                activity.reportBuilder.setReason(202);
                activity.reportBuilder.send();
                break;
            case NULLED:
                activity.reportBuilder.setType(3);
                activity.reportBuilder.setTargetId(topicInfo.getId());
                activity.reportBuilder.setReason(203);
                activity.reportBuilder.send();
                break;
            case INSULT:
                activity.reportBuilder.setType(3);
                activity.reportBuilder.setTargetId(topicInfo.getId());
                activity.reportBuilder.setReason(204);
                activity.reportBuilder.send();
                break;
        }
        // Runs after every case, so the dialog closes even when nothing was sent.
        activity.reportDialog.dismiss();
    }
}
