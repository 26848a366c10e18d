package com.welvavan.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool of background threads for downloads and requests.
 */
public class TaskExecutor {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);

    public static void execute(Runnable task) {
        POOL.execute(task);
    }
}
