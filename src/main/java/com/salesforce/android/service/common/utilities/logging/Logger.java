package com.salesforce.android.service.common.utilities.logging;

/**
 * Writes log messages; a "{}" in a message stands for the next argument.
 */
public interface Logger {
    void debug(String message, Object... args);

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(String message, Object... args);
}
