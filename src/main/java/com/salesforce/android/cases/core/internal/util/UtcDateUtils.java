/*
 * Formats and parses timestamps in one fixed UTC pattern with millisecond precision and a literal
 * trailing Z. format2 and parse2 use a SimpleDateFormat created on first use in each thread, so
 * concurrent callers never share a formatter. The public UTC_FORMAT, by contrast, is a single
 * shared instance configured in the static block.
 */
package com.salesforce.android.cases.core.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class for date formatting and parsing.
 */
public class UtcDateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Uses the same pattern and UTC zone, but the default locale rather than Locale.US.
     */
    public static final DateFormat UTC_FORMAT = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

    private static final ThreadLocal<DateFormat> threadLocalFormat;

    static {
        UTC_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        threadLocalFormat = new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                // Each thread gets its own instance, since DateFormat is not thread-safe.
                DateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format;
            }
        };
    }

    public static String format2(@NonNull Date date) {
        return threadLocalFormat.get().format(date);
    }

    @Nullable
    public static Date parse2(@Nullable String value) {
        // Null input and text that does not match the pattern both yield null instead of an
        // exception.
        if (value != null) {
            try {
                return threadLocalFormat.get().parse(value);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }
}
