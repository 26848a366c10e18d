package com.welvavan.framework.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process event bus. Listeners register under a tag class; an event posted with that tag and an
 * id reaches the listeners' handler methods for that id (see FrameworkEventListener). Events are
 * delivered on the main thread, because the receivers update views.
 */
public class EventBus {

    private static final Map<Class<?>, List<FrameworkEventListener>> listeners =
            new HashMap<Class<?>, List<FrameworkEventListener>>();

    public static void register(Class<?> tag, FrameworkEventListener listener) {
        synchronized (listeners) {
            List<FrameworkEventListener> list = listeners.get(tag);
            if (list == null) {
                list = new ArrayList<FrameworkEventListener>();
                listeners.put(tag, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public static void registerListener(Class<?> tag, FrameworkEventListener listener) {
        register(tag, listener);
    }

    /**
     * Removes the listener under every tag; events not yet delivered no longer reach it.
     */
    public static void unregister(FrameworkEventListener listener) {
        synchronized (listeners) {
            for (List<FrameworkEventListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
    }

    public static void unregisterListener(FrameworkEventListener listener) {
        unregister(listener);
    }

    /**
     * Delivers at once when called on the main thread, otherwise posts the delivery to it.
     */
    public static void post(final Class<?> tag, final int eventId, final Object... payload) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(tag, eventId, payload);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(tag, eventId, payload);
                }
            });
        }
    }

    public static void notifyEvent(Class<?> tag, int eventId, Object... payload) {
        post(tag, eventId, payload);
    }

    private static void deliver(Class<?> tag, int eventId, Object[] payload) {
        List<FrameworkEventListener> targets;
        synchronized (listeners) {
            List<FrameworkEventListener> list = listeners.get(tag);
            if (list == null) {
                return;
            }
            targets = new ArrayList<FrameworkEventListener>(list);
        }
        for (FrameworkEventListener listener : targets) {
            synchronized (listeners) {
                // an earlier handler may have unregistered it
                if (!listeners.get(tag).contains(listener)) {
                    continue;
                }
            }
            listener.dispatch(eventId, payload);
        }
    }
}
