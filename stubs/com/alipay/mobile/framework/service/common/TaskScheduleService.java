// Stand-in for the mPaaS TaskScheduleService (not served by any registry): runs tasks on a
// thread pool (daemon threads, so a finished process is not held up).
package com.alipay.mobile.framework.service.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskScheduleService {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "task-schedule");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void parallelExecute(Runnable task, String name) {
        POOL.execute(task);
    }
}
