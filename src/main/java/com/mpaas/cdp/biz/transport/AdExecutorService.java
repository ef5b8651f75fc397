/*
 * A single shared instance runs tasks either on a background thread pool or on the main thread.
 */
package com.mpaas.cdp.biz.transport;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background and main-thread execution for the ad space module.
 */
public class AdExecutorService {
    private static final AdExecutorService INSTANCE = new AdExecutorService();
    /**
     * A cached pool reuses idle threads and creates new ones as needed, with no upper bound.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so it can be created on any thread and the tasks it receives still
     * run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdExecutorService getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void excuteOnUIThread(Runnable task) {
        mainHandler.post(task);
    }
}
