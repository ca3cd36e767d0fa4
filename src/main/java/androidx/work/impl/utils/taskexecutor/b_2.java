package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.NonNull;

import kotlinx.coroutines.A0_2;
import kotlinx.coroutines.N_2;

/**
 * Shared helpers for {@link TaskExecutor} implementations, backed by the serial task executor.
 */
public final class b_2 {
    /**
     * Always submits to the serial task executor, never to the main thread executor.
     */
    public static void a(TaskExecutor taskExecutor, @NonNull Runnable runnable) {
        taskExecutor.getSerialTaskExecutor().execute(runnable);
    }

    @NonNull
    public static N_2 b(TaskExecutor taskExecutor) {
        // Builds a dispatcher from the serial task executor on each call, while
        // WorkManagerTaskExecutor builds one and keeps it.
        return A0_2.c(taskExecutor.getSerialTaskExecutor());
    }
}
