/*
 * Lazily created singleton that keeps one Handler; the synchronized getInstance gives concurrent
 * first callers the same instance.
 */
package com.welvavan.framework.base;

import android.os.Handler;

/**
 * Holds the handler that the app sets at start-up.
 */
public class HandlerManager {

    private static HandlerManager instance = null;

    private Handler handler;

    public static synchronized HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }
        return instance;
    }

    /**
     * A later call replaces the stored handler.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
