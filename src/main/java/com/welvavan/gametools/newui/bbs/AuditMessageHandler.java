/*
 * Used by TopicAuditView to hide its toast later. Message 1, posted with a delay by
 * showToastDelayed, calls cancelToast; any other message is ignored.
 */
package com.welvavan.gametools.newui.bbs;

import android.os.Handler;
import android.os.Message;

class AuditMessageHandler extends Handler {
    final TopicAuditView owner;

    AuditMessageHandler(TopicAuditView topicauditview) {
        super();
        owner = topicauditview;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            owner.cancelToast();
            break;

        default:
            break;
        }
    }
}
