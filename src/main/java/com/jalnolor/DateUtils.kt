/*
 * The methods keep no state; daysOfWeek reads the default locale again on every call.
 */
package com.jalnolor

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import org.joda.time.DateTime

/** Calendar helpers: month of a date, the week's days from the locale's first day, Joda to java.time. */
object DateUtils {
    @JvmStatic
    fun toYearMonth(date: LocalDate): YearMonth = YearMonth.from(date)

    @JvmStatic
    fun daysOfWeek(): Array<DayOfWeek> {
        val first = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // DayOfWeek.plus wraps, so a Sunday-first locale gives SUNDAY through SATURDAY.
        return Array(7) { first.plus(it.toLong()) }
    }

    @JvmStatic
    fun toLocalDate(date: DateTime): LocalDate = LocalDate.of(date.year, date.monthOfYear, date.dayOfMonth)
}
