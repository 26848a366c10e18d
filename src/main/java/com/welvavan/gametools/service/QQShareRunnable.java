/*
 * Shares to QQ: run() calls the handler's tencent client with ShareHandler's static activity, the
 * stored extras and a QQShareListener built from this runnable.
 */
package com.welvavan.gametools.service;

import android.os.Bundle;

class QQShareRunnable implements Runnable {
    private final Bundle extras;
    final ShareHandler shareHandler;

    QQShareRunnable(ShareHandler shareHandler, Bundle extras) {
        this.shareHandler = shareHandler;
        this.extras =  extras;
    }

    @Override
    public void run() {
        shareHandler.tencent.shareToQQ(ShareHandler.activity, extras, new QQShareListener(this));
    }
}
