package com.welvavan.framework.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public handler method; whichever of id, event or message is set names the event id it
 * receives. The method takes the event's payload: (info) or (info, int).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    int id() default -1;

    int event() default -1;

    int message() default -1;
}
