/*
 * Reads one row of Android's DownloadManager cursor into the id, reason, byte counts and a
 * DownloadStatus. Column lookups use getColumnIndexOrThrow, so a cursor missing any of the five
 * columns throws IllegalArgumentException.
 */
package com.welvavan.widget.downloadmanager;

import android.app.DownloadManager;
import android.database.Cursor;

final class SystemDownloadInfo {
    int reason;
    long bytesSoFar;
    long totalSize;
    String downloadId;
    DownloadStatus status;

    public SystemDownloadInfo(Cursor cursor) {
        int idIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID);
        int reasonIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON);
        int bySoFarIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
        int totalSizeIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
        int statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);

        this.downloadId = cursor.getString(idIndex);
        this.reason = cursor.getInt(reasonIndex);
        this.bytesSoFar = cursor.getLong(bySoFarIndex);
        this.totalSize = cursor.getLong(totalSizeIndex);

        int statusValue = cursor.getInt(statusIndex);
        // The reason is shifted by 50000, so a system reason of 1 becomes 50001, in the same 50000
        // range as the failure reasons DownloadStatusHandler checks.
        reason += 50000;

        // Map the system download status onto the session status.
        switch (statusValue) {
        case DownloadManager.STATUS_PAUSED:
            this.status = DownloadStatus.DownloadPause;
            break;
        // Pending and running both count as Downloading; any status value not listed leaves status
        // null.
        case DownloadManager.STATUS_PENDING:
            this.status = DownloadStatus.Downloading;
            break;

        case DownloadManager.STATUS_RUNNING:
            this.status = DownloadStatus.Downloading;
            break;

        case DownloadManager.STATUS_SUCCESSFUL:
            this.status = DownloadStatus.DownloadSuccess;
            break;

        case DownloadManager.STATUS_FAILED:
            this.status = DownloadStatus.DownloadFail;
            break;

        default:

            break;
        }
    }

    @Override
    public String toString() {
        return "SystemDownload: DownloadID:" + downloadId + "Status:" + status.toString();
    }
}
