package app.layout;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.core.util.e_2;
import androidx.window.layout.l_2;

import annotations.NonNull2;

import java.util.concurrent.Executor;

public interface WindowLayoutProvider {

    /**
     * Library-scoped; LayoutSupport.isSupported gives a false default.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    boolean isSupported();

    void addLayoutListener(@NonNull2 e_2<l_2> consumer);

    /**
     * Context-taking variant; all three arguments are marked non-null.
     */
    void addLayoutListenerWithContext(@NonNull2 Context context, @NonNull2 Executor executor, @NonNull2 e_2<l_2> consumer);
}
