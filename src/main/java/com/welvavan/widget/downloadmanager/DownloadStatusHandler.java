/*
 * Turns session status changes into notifications and statistics on the looper it is built with.
 * postStatus packs a status and the session's current status into one message; dispatchMessage
 * unpacks both ordinals back into DownloadStatus values and branches on the first one, calling
 * DownloadNotifier for unzipping, download success and install success and DownloadActions for
 * download starts and failures. Because Handler messages can be sent from any thread, callers post
 * here instead of touching notifications directly.
 */
package com.welvavan.widget.downloadmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * Handles status messages from sessions and shows the matching notifications.
 */
public class DownloadStatusHandler extends Handler {
    private Context context;
    /**
     * Marks status-update messages; dispatchMessage ignores any message with another what value.
     */
    private static final int UPDATE_MSG = 95550;

    public DownloadStatusHandler(Looper looper, Context context) {
        super(looper);
        this.context = context;
    }

    private void notifyUnzipping(OperationSession session) {
        DownloadNotifier.showUnzippingNotification(session, context);
    }

    private void notifyInstallSuccess(OperationSession session) {
        String gameId = session.getGameId();
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        DownloadNotifier.showInstallCompleteNotification(gameId, context);
        DownloadActions.recordGameDownload(gameId);
    }

    /**
     * pre is the session status captured when the message was posted; a session that was in
     * DownloadPause is reported as a resumed (update) download.
     */
    private void handleDownloading(OperationSession session, DownloadStatus pre) {
        String gameId = session.getGameId();
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        if (pre != null && pre == DownloadStatus.DownloadPause)
            DownloadActions.beginDownload(gameId, context, true);
        else
            DownloadActions.beginDownload(gameId, context, false);
    }

    private void notifyDownloadSuccess(OperationSession session) {
        String gameId = session.getGameId();
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        DownloadNotifier.showDownloadCompleteNotification(gameId, context);
        DownloadActions.validateGameId(gameId);
    }

    private void handleDownloadFailure(OperationSession session) {
        int reason = session.getReason();
        String gameId = session.getGameId();
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        // Only these two reason codes act, differing only in the toast flag; any other failure
        // reason is ignored.
        if (reason == 50005) {
            DownloadActions.updatePauseState(gameId, false);
        } else if (reason == 50006) {
            DownloadActions.updatePauseState(gameId, true);
        }
    }

    public void postStatus(OperationSession session, DownloadStatus cur) {
        // arg1 carries cur and arg2 the session's status at this moment, both as enum ordinals,
        // with the session as obj. Example: posting cur=Unzipping for a session whose status is
        // DownloadSuccess puts Unzipping's ordinal in arg1.
        sendMessage(obtainMessage(UPDATE_MSG, cur.ordinal(), session.getStatus().ordinal(), session));
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The superclass dispatch runs first, so any callback or handleMessage override still sees
        // the message before the status handling below.
        super.dispatchMessage(msg);
        if (UPDATE_MSG != msg.what)
            return;

        OperationSession session = (OperationSession) msg.obj;
        DownloadStatus previous = null;
        // Ordinals outside 0 to Remove's ordinal leave the value null; a null arg1 status or a
        // null session drops the message.
        if (msg.arg1 > -1 && msg.arg1 <= DownloadStatus.Remove.ordinal())
            previous = DownloadStatus.values()[msg.arg1];

        DownloadStatus current = null;
        if (msg.arg2 > -1 && msg.arg2 <= DownloadStatus.Remove.ordinal())
            current = DownloadStatus.values()[msg.arg2];

        if (session == null || previous == null)
            return;

        // Branches on arg1, the status passed as cur to postStatus; statuses without a case do
        // nothing.
        switch (previous) {
        case Downloading:
            handleDownloading(session, current);
            break;

        case InstallQueue:
            notifyDownloadSuccess(session);
            break;

        case Unzipping:
            notifyUnzipping(session);
            break;

        case Success:
            notifyInstallSuccess(session);
            break;

        case Remove:
            handleDownloadFailure(session);
            break;

        default:
            break;
        }
    }
}
