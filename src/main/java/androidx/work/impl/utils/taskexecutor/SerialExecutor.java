/*
 * An Executor that adds one boolean query; TaskExecutor hands it out for background tasks.
 */
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

public interface SerialExecutor extends Executor {
    boolean t0();
}
