/*
 * Static, null-tolerant string helpers for blank checks, HTML-to-text conversion, quote stripping
 * and a null-preserving toString. Blank input passes through the converters unchanged.
 */
package com.salesforce.android.cases.core.internal.util;

import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;

public class StringUtils {
    public static boolean isBlank(@Nullable String value) {
        // Whitespace-only text, such as three spaces, trims to length zero and so counts as blank,
        // like null.
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotBlank(@Nullable String value) {
        return !isBlank(value);
    }

    public static String htmlToText(@Nullable String html) {
        if (isBlank(html)) {
            return html;
        }
        // HTML treats raw line breaks as spaces, so they become br tags first. A CRLF between two
        // words then survives as a single line break.
        String newHtml = html.replaceAll(NEWLINE_PATTERN, "<br />");
        Spanned spanned = Html.fromHtml(newHtml);
        if (spanned == null) {
            return html;
        }

        return spanned.toString().trim();
    }

    public static String stripQuotes(@Nullable String string) {
        if (isBlank(string)) {
            return string;
        }
        return string.replace("\"", "");
    }

    public static String toStringOrNull(@Nullable Object object) {
        // Unlike String.valueOf, a null argument yields null rather than the text null.
        return object == null ? null : String.valueOf(object);
    }

    private static final String NEWLINE_PATTERN = "(\r\n|\n)";

    private StringUtils() {
    }
}
