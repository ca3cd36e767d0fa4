package com.salesforce.android.service.common.utilities.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factories for the SDK's executors.
 */
public final class ThreadFactories {
    private ThreadFactories() {
    }

    /** Names its threads "salesforce-N" and makes them daemon threads, so they never keep the process alive. */
    public static ThreadFactory defaultFactory() {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "salesforce-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
