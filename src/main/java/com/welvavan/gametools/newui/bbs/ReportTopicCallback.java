/*
 * Reports the topic itself when a reason is picked. It shows a progress message and gives the
 * activity's shared report builder target type 2, the topic's post id and a reason code from the
 * item's ReportType tag. It then sends the report and closes the report dialog.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.utils.ReportType;
import com.welvavan.widget.dialog.ListItem;
import com.welvavan.widget.dialog.ListMenuItemListener;

class ReportTopicCallback implements ListMenuItemListener {
    final TopicDetailActivity activity;
    private final TopicItem topicItem;

    ReportTopicCallback(TopicDetailActivity activity, TopicItem topicItem) {
        this.activity = activity;
        this.topicItem = topicItem;
    }

    @Override
    public void onItemSelected(ListItem item) {
        activity.showProgress("正在提交举报");
        ReportType reportType = (ReportType) item.getTag();
        // Reason codes use the same AD, EROTIC, NULLED and INSULT to 201–204 mapping as the
        // comment report; only the target type and id differ. Every field is set again in each
        // case, so an earlier comment report leaves nothing behind.
        switch (reportType) {
            case AD:
                activity.reportBuilder.setType(2);
                activity.reportBuilder.setTargetId(topicItem.getPostID());
                activity.reportBuilder.setReason(201);
                activity.reportBuilder.send();
                break;
            case EROTIC:
                activity.reportBuilder.setType(2);
                activity.reportBuilder.setTargetId(topicItem.getPostID());
                activity.reportBuilder.setReason(202);
                activity.reportBuilder.send();
                break;
            case NULLED:
                activity.reportBuilder.setType(2);
                activity.reportBuilder.setTargetId(topicItem.getPostID());
                activity.reportBuilder.setReason(203);
                activity.reportBuilder.send();
                break;
            case INSULT:
                activity.reportBuilder.setType(2);
                activity.reportBuilder.setTargetId(topicItem.getPostID());
                activity.reportBuilder.setReason(204);
                activity.reportBuilder.send();
                break;
        }
        activity.reportDialog.dismiss();
    }
}
