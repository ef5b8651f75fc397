package com.mpaas.opensdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted work on a pool of background threads.
 */
public class ThreadExecutor {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void submit(Runnable task) {
        executor.submit(task);
    }
}
