/*
 * Each call makes a fresh SimpleDateFormat, so no formatter is shared between threads.
 */
package com.jalnolor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats and parses dates with a pattern, in US month and day names. */
object DateFormatUtil {
    @JvmStatic
    fun format(date: Date?, pattern: String): String = date?.let { SimpleDateFormat(pattern, Locale.US).format(it) } ?: ""

    @JvmStatic
    fun parse(text: String, pattern: String): Date? = try {
        // Text that does not match the pattern, or a bad pattern, gives null instead of an
        // exception.
        SimpleDateFormat(pattern, Locale.US).parse(text)
    } catch (e: Exception) {
        null
    }
}
