/*
 * Gives each class a Logger that writes to the Android log, tagged with the class's simple name.
 * Every level passes the message through format() first, which fills each {} with the next
 * argument in order.
 */
package com.salesforce.android.service.common.utilities.logging;

import android.util.Log;

/**
 * Makes the {@link Logger} of a class, writing to Android's log under the class's simple name.
 */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> owner) {
        return new AndroidLogger(owner.getSimpleName());
    }

    /**
     * A null message or a null args array returns the message unchanged. Placeholders are filled
     * left to right until either the arguments or the placeholders run out. For example, format("a
     * {} b {}", 1) gives "a 1 b {}", and format("x {}", 1, 2) gives "x 1", so the extra argument
     * is dropped. A null argument prints as null.
     */
    static String format(String message, Object... args) {
        if (message == null || args == null) {
            return message;
        }
        StringBuilder out = new StringBuilder();
        int from = 0;
        int next = 0;
        int at;
        while (next < args.length && (at = message.indexOf("{}", from)) >= 0) {
            out.append(message, from, at).append(args[next++]);
            from = at + 2;
        }
        return out.append(message.substring(from)).toString();
    }

    private static final class AndroidLogger implements Logger {
        private final String tag;

        AndroidLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void debug(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        @Override
        public void info(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        @Override
        public void warn(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        @Override
        public void error(String message, Object... args) {
            Log.e(tag, format(message, args));
        }
    }
}
