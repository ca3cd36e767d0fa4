/*
 * Contract for supplying window layout updates: a support check restricted to library use and two
 * ways to register a Consumer of WindowLayoutInfo, the second also given a Context and an
 * Executor.
 */
package app.layout;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public interface WindowLayoutProvider {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    boolean isSupported();

    void addLayoutListener(@NonNull Consumer<WindowLayoutInfo> consumer);

    void addLayoutListenerWithContext(@NonNull Context context, @NonNull Executor executor, @NonNull Consumer<WindowLayoutInfo> consumer);
}
