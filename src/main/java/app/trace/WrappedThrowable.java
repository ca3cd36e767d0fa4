/*
 * Copies a throwable and its cause chain into plain objects holding, per level, the class name,
 * localized message and a transformed stack trace, nested through cause in the same order as the
 * original chain.
 */
package app.trace;

import androidx.annotation.Nullable;

import java.util.Stack;

public class WrappedThrowable {

    public static WrappedThrowable wrap(Throwable t, StackTraceTransformer transformer) {
        // Collecting the chain first and popping from the deepest cause lets each wrapper be built
        // with its already-built cause, since the fields are final; a null t returns null.
        final Stack<Throwable> causes = new Stack<>();
        while (t != null) {
            causes.push(t);
            t = t.getCause();
        }
        WrappedThrowable wrapped = null;
        while (!causes.isEmpty()) {
            final Throwable cause = causes.pop();
            wrapped = new WrappedThrowable(
                cause.getLocalizedMessage(),
                cause.getClass().getName(),
                transformer.transform(cause.getStackTrace()),
                wrapped
            );
        }
        return wrapped;
    }

    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    @Nullable
    public final WrappedThrowable cause;

    private WrappedThrowable(String message, String className, StackTraceElement[] stackTrace, @Nullable WrappedThrowable cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
