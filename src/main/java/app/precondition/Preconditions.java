/*
 * Static guard helpers that throw when a condition fails. Boolean checks raise
 * IllegalStateException, requireLazy raises IllegalArgumentException, and the null checks either
 * return the argument unchanged or raise IllegalStateException. Each Lazy variant takes a
 * Function0 and invokes it only on failure, so the message string is built only on the failing
 * path.
 */
package app.precondition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;

public final class Preconditions {
    public static final void check(boolean value) {
        if (!value) {
            failIllegalState("Check failed.");
        }
    }

    public static final void checkLazy(boolean value, @NonNull Function0<String> function0) {
        if (!value) {
            failIllegalState(function0.invoke());
        }
    }

    @NonNull
    public static final <T> T requireNotNull(@Nullable T object) {
        if (object == null) {
            throwNullValue("Required value was null.");
            // Unreachable: throwNullValue always throws
            throw new KotlinNothingValueException();
        }
        return object;
    }

    @NonNull
    public static final <T> T requireNotNullLazy(@Nullable T object, @NonNull Function0<String> function0) {
        if (object == null) {
            throwNullValue(function0.invoke());
            // Unreachable: throwNullValue always throws
            throw new KotlinNothingValueException();
        }
        return object;
    }

    /**
     * Use this for bad caller input. The check and checkLazy methods report the same kind of
     * failure as IllegalStateException instead.
     */
    public static final void requireLazy(boolean value, @NonNull Function0<String> function0) {
        if (!value) {
            failIllegalArgument(function0.invoke());
        }
    }

    public static final void failIllegalArgument(@NonNull String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failIllegalState(@NonNull String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Declared to return Void but never returns normally. It throws IllegalStateException, the
     * same type as failIllegalState, so a null failure cannot be told apart from a failed check by
     * exception type alone.
     */
    @NonNull
    public static final Void throwNullValue(@NonNull String message) {
        throw new IllegalStateException(message);
    }
}
