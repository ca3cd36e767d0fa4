/*
 * Formats a date as 12-hour time with an AM/PM marker, such as 09:05 PM, in the default time zone.
 */
package com.dorviza.kotlin.core.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatTime(): String {
    val formatter = SimpleDateFormat("hh:mm aa", Locale.US)
    return formatter.format(this)
}
