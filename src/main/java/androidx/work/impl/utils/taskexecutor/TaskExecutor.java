package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

import kotlinx.coroutines.N_2;

/**
 * Runs tasks on the main thread or in the background.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {

    /**
     * Executes the given {@link Runnable} in the background.
     *
     * @param runnable The runnable to be executed.
     */
    void executeOnTaskThread(@NonNull Runnable runnable);


    /**
     * Returns an {@link Executor} that runs tasks on the main thread of the application.
     */
    @NonNull
    Executor getMainThreadExecutor();


    /**
     * @return The {@link SerialExecutor} used for background tasks.
     */
    @NonNull
    SerialExecutor getSerialTaskExecutor();

    /**
     * Returns the coroutine dispatcher used by this {@link TaskExecutor} for background tasks.
     */
    @NonNull
    N_2 getTaskCoroutineDispatcher();
}
