/*
 * Selects sessions ready for installation: true only when the status ordinal lies from
 * DownloadSuccess through InstallQueue inclusive, so any status ordered between them also counts.
 */
package com.welvavan.widget.downloadmanager;

class InstallQueueFilter implements SessionFilter {

    final InstallManager owner;

    InstallQueueFilter(InstallManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(OperationSession session) {
        boolean result = false;
        if (session.getStatus().ordinal() >= DownloadStatus.DownloadSuccess.ordinal()
                && session.getStatus().ordinal() <= DownloadStatus.InstallQueue.ordinal())
            result = true;
        return result;
    }

}
