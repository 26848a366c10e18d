package com.welvavan.utils;

/**
 * Progress and outcome of a DownloadTask, delivered on the main thread.
 */
public interface ApiCallback {

    /** current out of total; DownloadTask reports percent, total 100. */
    void onProgress(int current, int total);

    /** code is DownloadTask.RESULT_DONE (3) when the file is complete, RESULT_FAILED (2) otherwise. */
    void onResult(int code, String message);
}
