package com.welvavan.framework.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base class of the event receivers registered on EventBus. A subclass declares public methods
 * carrying one of EventHandler, EventNotify, MessageHandler, Subscribe or SubscribeEvent; an event
 * is handed to every such method whose id matches, with the posted payload as arguments.
 */
public class FrameworkEventListener {

    /**
     * Calls this listener's handler methods for eventId. A method taking fewer parameters than the
     * payload holds gets the leading values; one taking more is skipped.
     */
    void dispatch(int eventId, Object[] payload) {
        for (Method method : getClass().getMethods()) {
            if (!handles(method, eventId)) {
                continue;
            }
            int count = method.getParameterTypes().length;
            if (count > payload.length) {
                continue;
            }
            Object[] args = new Object[count];
            System.arraycopy(payload, 0, args, 0, count);
            try {
                // the receivers are package-private classes with public handler methods
                method.setAccessible(true);
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean handles(Method method, int eventId) {
        EventHandler handler = method.getAnnotation(EventHandler.class);
        if (handler != null
                && (handler.id() == eventId || handler.event() == eventId || handler.message() == eventId)) {
            return true;
        }
        EventNotify notify = method.getAnnotation(EventNotify.class);
        if (notify != null && notify.id() == eventId) {
            return true;
        }
        MessageHandler message = method.getAnnotation(MessageHandler.class);
        if (message != null && message.message() == eventId) {
            return true;
        }
        Subscribe subscribe = method.getAnnotation(Subscribe.class);
        if (subscribe != null && subscribe.value() == eventId) {
            return true;
        }
        SubscribeEvent subscribeEvent = method.getAnnotation(SubscribeEvent.class);
        return subscribeEvent != null && subscribeEvent.type() == eventId;
    }
}
