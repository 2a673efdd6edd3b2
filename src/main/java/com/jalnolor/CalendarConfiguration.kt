/*
 * Drives a CalendarView from two pieces of state, the shift dates and the one selected date, which
 * the day binder reads each time a day is bound. Call setShifts before setDateRange: setShifts
 * only fills the set, while setDateRange rebuilds every month. A change of selection redraws just
 * the old and new days.
 */
package com.jalnolor

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalnolor.m.fragments.ExploreFragment.ExploreShiftDetailsData
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.joda.time.DateTime

/**
 * A month calendar of the user's shifts: days with a shift in bold, the selected day circled, the month's
 * name above it and chevrons to page months. A tap on a day goes to onDateClick, which says whether the
 * day can be selected.
 */
class CalendarConfiguration(
    private val calendarView: CalendarView,
    private val monthText: TextView,
    chevronLeft: ImageView,
    chevronRight: ImageView,
    private val onDateClick: (DateTime) -> Boolean
) {
    /**
     * Dates parsed from each shift's caredate; a set gives constant-time lookup per bound day and
     * drops duplicates.
     */
    private val shiftDates = HashSet<LocalDate>()
    private var selected: LocalDate? = null

    init {
        calendarView.dayViewResource = R.layout.calendar_day
        calendarView.dayBinder = object : MonthDayBinder<ViewContainer> {
            override fun create(view: View) = ViewContainer(view)

            override fun bind(container: ViewContainer, data: CalendarDay) {
                val text = container.view as TextView
                val date = data.date
                text.text = date.dayOfMonth.toString()
                // Days from neighbouring months are hidden but keep their space, so the grid's
                // columns stay aligned.
                text.visibility = if (data.position == DayPosition.MonthDate) View.VISIBLE else View.INVISIBLE
                val isSelected = date == selected
                // Zero clears a circle left on a recycled day container.
                text.setBackgroundResource(if (isSelected) R.drawable.datepicker_selected_bg else 0)
                text.setTypeface(null, if (date in shiftDates) Typeface.BOLD else Typeface.NORMAL)
                // Selected outranks shift: a selected shift day is drawn white.
                text.setTextColor(ContextCompat.getColor(text.context,
                    if (isSelected) R.color.white else if (date in shiftDates) R.color.black else R.color.gray))
                text.setOnClickListener {
                    // The day becomes a Joda DateTime at midnight in the default zone, and it is
                    // selected only if the callback returns true.
                    if (onDateClick(DateTime(date.year, date.monthValue, date.dayOfMonth, 0, 0))) select(date)
                }
            }
        }
        calendarView.monthScrollListener = {
            monthText.text = it.yearMonth.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
        }
        chevronLeft.setOnClickListener { pageBy(-1) }
        chevronRight.setOnClickListener { pageBy(1) }
    }

    fun setShifts(shifts: List<ExploreShiftDetailsData>) {
        shiftDates.clear()
        // Shifts with a null caredate are skipped; LocalDate.parse takes only ISO yyyy-MM-dd text
        // and throws on anything else.
        shifts.mapNotNullTo(shiftDates) { shift -> shift.caredate?.let { LocalDate.parse(it) } }
    }

    /** Also draws the calendar anew, with the shifts given before. */
    fun setDateRange(start: LocalDate, end: LocalDate) {
        calendarView.setup(YearMonth.from(start), YearMonth.from(end), DateUtils.daysOfWeek().first())
        calendarView.scrollToMonth(YearMonth.from(start))
    }

    fun setSelectedDate(date: DateTime) = select(DateUtils.toLocalDate(date))

    private fun select(date: LocalDate) {
        val previous = selected
        selected = date
        // The previous day must be redrawn too, or it would keep its circle beside the new one.
        previous?.let { calendarView.notifyDateChanged(it) }
        calendarView.notifyDateChanged(date)
    }

    private fun pageBy(months: Long) {
        // Does nothing when no month is visible yet, such as before setDateRange.
        calendarView.findFirstVisibleMonth()?.let { calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(months)) }
    }
}
