package com.welvavan.widget.downloadmanager;

/**
 * Life cycle of a session, in declaration order. The order is relied on by ordinal range tests
 * (download counts, filters, the install queue) and the ordinal is what the provider stores, so
 * constants must not be reordered.
 */
public enum DownloadStatus
{
    None,
    DownloadQueue,
    Downloading,
    DownloadPause,
    DownloadFail,
    DownloadSuccess,
    InstallQueue,
    Installing,
    Unzipping,
    UnzippFail,
    InstallFail,
    Success,
    Remove;

}
