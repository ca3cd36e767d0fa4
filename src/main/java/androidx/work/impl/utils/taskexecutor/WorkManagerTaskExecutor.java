package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.L_2;

import java.util.concurrent.Executor;

import kotlinx.coroutines.A0_2;
import kotlinx.coroutines.N_2;

/**
 * {@link TaskExecutor} that runs background tasks through a serial executor wrapping the given
 * background executor, and main thread tasks through a {@link Handler} on the main looper.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkManagerTaskExecutor implements TaskExecutor {
    /**
     * This one instance backs getSerialTaskExecutor, executeOnTaskThread and the coroutine
     * dispatcher.
     */
    private final L_2 serialExecutor;
    final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Post always queues the command, so it runs later on the main looper even when the
            // caller is already on the main thread.
            mainThreadHandler.post(command);
        }
    };

    private final N_2 coroutineDispatcher;

    /**
     * Creates a WorkManagerTaskExecutor.
     *
     * @param backgroundExecutor The background executor
     */
    public WorkManagerTaskExecutor(@NonNull Executor backgroundExecutor) {
        serialExecutor = new L_2(backgroundExecutor);
        // Built from serialExecutor rather than backgroundExecutor, so dispatcher tasks and
        // executeOnTaskThread go through one executor.
        coroutineDispatcher = A0_2.c((serialExecutor));
    }

    @NonNull
    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @NonNull
    @Override
    public N_2 getTaskCoroutineDispatcher() {
        return coroutineDispatcher;
    }

    @Override
    public void executeOnTaskThread(Runnable runnable) {
        // Goes through getSerialTaskExecutor, which returns serialExecutor.
        b_2.a(this, runnable);
    }

    @NonNull
    @Override
    public L_2 getSerialTaskExecutor() {
        return serialExecutor;
    }

}
