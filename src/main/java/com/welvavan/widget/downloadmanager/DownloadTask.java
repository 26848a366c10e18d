/*
 * Plain record of one scheduled download: the owning DownloadScheduler, a numeric id, the game id,
 * its DownloadStatus and an int progress; owner is final, the rest can be changed by code in the
 * package.
 */
package com.welvavan.widget.downloadmanager;

class DownloadTask {
  
    final DownloadScheduler owner;
    String gameId;
    DownloadStatus status;
    long id;
    int progress;

    public DownloadTask(DownloadScheduler owner, long id, String gameId,
            DownloadStatus status, int progress) {
        this.owner = owner;
        this.id = id;
        this.gameId = gameId;
        this.status = status;
        this.progress = progress;
    }
}
