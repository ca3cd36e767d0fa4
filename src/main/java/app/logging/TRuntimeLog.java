package app.logging;

import android.os.Build;
import android.util.Log;

/**
 * Logging helpers that prefix every tag with "TRuntime.".
 */
public final class TRuntimeLog {
    private static final String TAG_PREFIX = "TRuntime.";

    /**
     * The maximum tag length used on Android versions before API 26.
     */
    private static final int MAX_TAG_LENGTH = 23;

    private TRuntimeLog() {}

    private static String makeTag(String tag, String suffix) {
        // "TRuntime." takes 9 characters, leaving 14 for the caller's tag. For example,
        // "SymptomRepository" becomes "TRuntime.SymptomReposit".
        String tagWithSuffix = tag + suffix;
        return tagWithSuffix.length() > MAX_TAG_LENGTH
                ? tagWithSuffix.substring(0, MAX_TAG_LENGTH)
                : tagWithSuffix;
    }

    /** Logs at {@link Log#DEBUG}. */
    public static void debug(String tag, String message) {
        tag = tagFor(tag);
        // The check uses the prefixed tag, so logging is enabled per full tag. Formatting is
        // skipped when the tag is disabled.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /** Logs a format string at {@link Log#DEBUG}. */
    public static void debugFormat(String tag, String format, Object arg) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    /** Logs a format string at {@link Log#DEBUG}. */
    public static void debugFormat2(String tag, String format, Object arg1, Object arg2) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg1, arg2));
        }
    }

    /** Logs a format string at {@link Log#DEBUG}. */
    public static void debugFormatVarargs(String tag, String format, Object... args) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, tr);
        }
    }

    private static String tagFor(String tag) {
        // On API 26 and later, the full tag is kept uncut.
        if (Build.VERSION.SDK_INT < 26) {
            tag = makeTag(TAG_PREFIX, tag);
        } else {
            tag = TAG_PREFIX + tag;
        }
        return tag;
    }

    public static void info(String tag, String format, Object arg) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(format, arg));
        }
    }

    /** Logs a format string at {@link Log#WARN}. */
    public static void warn(String tag, String format, Object arg) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(format, arg));
        }
    }
}
