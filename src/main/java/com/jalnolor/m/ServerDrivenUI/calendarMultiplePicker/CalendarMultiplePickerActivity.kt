/*
 * Lets the user pick several dates from today onward on a scrolling month calendar and returns
 * them to the caller. Launch extras supply a filter key and, optionally, comma-separated
 * yyyy-MM-dd dates that start out selected. The search button sends the key back with the current
 * selection, in the same format, as a RESULT_OK result. selectedDates is the shared state: the day
 * binder draws each cell from it, and the click handler in DayViewHolder toggles a date and asks
 * the calendar to rebind that day.
 */
package com.jalnolor.m.ServerDrivenUI.calendarMultiplePicker

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalnolor.ActivityCalendarMultiplePickerBinding
import com.jalnolor.DateUtils
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.core.CalendarMonth
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import java.time.LocalDate
import com.kizitonwose.calendar.view.ViewContainer
import java.time.YearMonth
import com.jalnolor.setOnClickAction
import java.time.format.DateTimeFormatter

class CalendarMultiplePickerActivity : AppCompatActivity() {

    /**
     * Mode NONE skips synchronisation, so the binding must only be reached from one thread, here
     * the UI thread.
     */
    private val binding: ActivityCalendarMultiplePickerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCalendarMultiplePickerBinding.inflate(layoutInflater)
    }

    /**
     * Fixed when the activity is created, and every past-day check in bind and in the click
     * handler compares against it.
     */
    private val today = LocalDate.now()
    private val selectedDates = mutableSetOf<LocalDate>()

    private lateinit var filterKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)

        val daysOfWeek = DateUtils.daysOfWeek()
        // The months shown start at this month and end ten months later, with weeks starting on the
        // first entry of daysOfWeek().
        binding.calendarView.setup(YearMonth.now(), YearMonth.now().plusMonths(10), daysOfWeek.first())

        val extras = intent.extras
        if (extras != null) {
            extras.getString("filterArg")?.let{ filterKey = it }
            extras.getString("preSelectedDatesArg")?.let { preSelectedDatesString ->
                preSelectedDatesString.split(",").forEach { preSelectedDateString ->
                    val selectedDate =
                        LocalDate.parse(preSelectedDateString, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    selectedDates.add(selectedDate)
                }
            }
        }

        binding.backButton.setOnClickAction {
            onBackPressed()
        }

        binding.searchButton.setOnClickAction {
            val intent = Intent()
            // mutableSetOf keeps insertion order, so preselected dates come first, followed by
            // clicked dates in the order they were added.
            val parsedSelectedDates = selectedDates.joinToString(",") {
                it.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            }
            intent.putExtra("filterArg", filterKey)
            intent.putExtra("selectDatesArg", parsedSelectedDates)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }


        // Cells are recycled, so every branch resets text colour, paint flags and background
        // rather than relying on earlier state.
        binding.calendarView.dayBinder = object: MonthDayBinder<DayViewHolder> {
            override fun create(view: View) : DayViewHolder {
                return DayViewHolder(view)
            }

            override fun bind(container: DayViewHolder, day: CalendarDay) {
                container.day = day
                val textView = container.dayText
                textView.text = day.date.dayOfMonth.toString()

                if (day.position == DayPosition.MonthDate) {
                    textView.visibility = View.VISIBLE
                    // Days before today are drawn grey and struck through and never
                    // show the selected background, even if preselected.
                    if (day.date.isBefore(today)) {
                        textView.setTextColor(Color.LTGRAY)
                        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        textView.background = null
                    } else {
                        // Setting the flags to 0 clears any strike-through left over from a
                        // recycled past-day cell.
                        textView.paintFlags = 0
                        if (selectedDates.contains(day.date)) {
                            textView.setTextColor(Color.WHITE)
                            textView.setBackgroundResource(R.drawable.datepicker_selected_bg)
                        } else {
                            textView.setTextColor(Color.BLACK)
                            textView.background = null
                        }
                    }

                } else {
                    // INVISIBLE rather than GONE keeps the space of neighbouring-month days, so
                    // the week columns stay aligned.
                    textView.visibility = View.INVISIBLE
                }

            }
        }

        binding.calendarView.monthHeaderBinder = object: MonthHeaderFooterBinder<MonthViewHolder> {
            override fun create(view: View) : MonthViewHolder {
                return MonthViewHolder(view)
            }

            override fun bind(container: MonthViewHolder, month: CalendarMonth) {
                // Month names are upper case, so "JANUARY" becomes "January" before the year is
                // appended.
                container.title.text = "${month.yearMonth.month.name.lowercase().capitalize()} ${month.yearMonth.year}"

                // The month alone is enough because the range set up in onCreate spans eleven
                // months, so the current month appears only once, as the first.
                container.divider.visibility = if (today.month == month.yearMonth.month) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Inner so the click handler can reach selectedDates, today and binding. day is assigned in
     * bind before the cell can be clicked.
     */
    inner class DayViewHolder(view: View) : ViewContainer(view) {
        val dayText = view.findViewById<TextView>(R.id.dayText)
        lateinit var day: CalendarDay

        init {
            dayText.setOnClickListener {
                // This mirrors the rule in bind: only this month's cells dated today or later
                // react to clicks.
                if (day.position == DayPosition.MonthDate &&
                    (day.date == today ||
                            day.date.isAfter(today))) {

                    if (selectedDates.contains(day.date)) {
                        selectedDates.remove(day.date)
                    } else {
                        selectedDates.add(day.date)
                    }
                    binding.calendarView.notifyDayChanged(day)

                    // The panel is shown only while at least one date is selected, and it is
                    // updated only here, on a click.
                    binding.selectionPanel.visibility =
                        if (selectedDates.isNotEmpty()) View.VISIBLE
                        else  View.GONE
                }
            }
        }
    }

    class MonthViewHolder(view: View) : ViewContainer(view) {
        val title = view.findViewById<TextView>(R.id.titleTextView)
        val divider = view.findViewById<View>(R.id.divider)

    }

    companion object

}
