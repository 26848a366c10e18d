/*
 * Shares to Qzone through the handler's tencent client, using ShareHandler's static activity and
 * the stored extras, and reports the result through a QzoneShareListener that holds this runnable.
 */
package com.welvavan.gametools.service;

import android.os.Bundle;

class QzoneShareRunnable implements Runnable {
    private final Bundle extras;
    final ShareHandler shareHandler;

    QzoneShareRunnable(ShareHandler shareHandler, Bundle extras) {
        this.shareHandler = shareHandler;
        this.extras =  extras;
    }

    @Override
    public void run() {
        shareHandler.tencent.shareToQzone(ShareHandler.activity, extras, new QzoneShareListener(this));
    }
}
