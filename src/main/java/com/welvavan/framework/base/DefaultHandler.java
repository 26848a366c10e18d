package com.welvavan.framework.base;

import android.os.Handler;
import android.os.Looper;

/**
 * The framework's handler on the main thread, through which work is posted to the UI.
 */
public class DefaultHandler extends Handler {

    public DefaultHandler() {
        super(Looper.getMainLooper());
    }
}
