package com.salesforce.android.service.common.utilities.threading;

import com.salesforce.android.service.common.utilities.control.BasicFetchController;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.concurrent.Executor;

/**
 * Runs {@link Task}s on an executor and hands back a {@link FetchController} for each. A task
 * that throws fails its controller.
 */
public class TaskExecutor {
    private final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public <T> FetchController<T> execute(final Task<T> task) {
        final BasicFetchController<T> controller = BasicFetchController.create();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.execute(controller);
                } catch (RuntimeException error) {
                    controller.setError(error);
                }
            }
        });
        return controller;
    }
}
