// Stand-in for com.twy.mylibrary.main.ThreadPoolManager (not served): one shared background thread pool.
package com.twy.mylibrary.main;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();

    // Grows on demand, so a task that waits on another never starves it; idle threads end after 60 s.
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<>(), r -> {
                Thread t = new Thread(r, "ThreadPoolManager");
                t.setDaemon(true);
                return t;
            });

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return executor;
    }
}
