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
import com.jalnolor.a21
import com.jalnolor.e21
import com.jalnolor.e50
import com.jalnolor.hl3
import com.jalnolor.k50
import com.jalnolor.m.R
import com.jalnolor.m.Tools
import com.jalnolor.n63
import com.jalnolor.nt6
import com.jalnolor.q47
import com.jalnolor.setOnClickAction
import com.jalnolor.t11

class CalendarMultiplePickerActivity : AppCompatActivity() {

    private val binding: ActivityCalendarMultiplePickerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCalendarMultiplePickerBinding.inflate(layoutInflater)
    }

    /**
     * Fixed when the activity is created, so a session that runs past midnight keeps the old day
     * as today.
     */
    private val today = n63.T()
    private val selectedDates = mutableSetOf<n63>()

    /**
     * Set only when the "filterArg" extra is present; otherwise tapping search throws on the
     * uninitialized property.
     */
    private lateinit var filterKey: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Tools.setStatusBarColor(window.decorView, this)
        setContentView(binding.root)

        val daysOfWeek = DateUtils.getDaysOfWeek()
        // The months shown start at q47.v() and end at q47.v().E(10), with weeks starting on the
        // first entry of getDaysOfWeek().
        binding.calendarView.setup(q47.v(), q47.v().E(10), daysOfWeek.first())

        val extras = intent.extras
        if (extras != null) {
            extras.getString("filterArg")?.let{ filterKey = it }
            // Expects comma-separated yyyy-MM-dd dates, for example "2024-03-01,2024-03-05"; a
            // malformed entry throws during onCreate.
            extras.getString("preSelectedDatesArg")?.let { preSelectedDatesString ->
                preSelectedDatesString.split(",").forEach { preSelectedDateString ->
                    val selectedDate =
                        n63.Z(preSelectedDateString, t11.h("yyyy-MM-dd"))
                    selectedDates.add(selectedDate)
                }
            }
        }

        binding.backButton.setOnClickAction {
            onBackPressed()
        }

        binding.searchButton.setOnClickAction {
            val intent = Intent()
            // selectedDates is a set, so duplicate preselected dates come back once; the result
            // key is "selectDatesArg", not the "preSelectedDatesArg" key it was read from.
            val parsedSelectedDates = selectedDates.joinToString(",") {
                it.m(t11.h("yyyy-MM-dd"))
            }
            intent.putExtra("filterArg", filterKey)
            intent.putExtra("selectDatesArg", parsedSelectedDates)

            setResult(Activity.RESULT_OK, intent)
            finish()
        }


        binding.calendarView.setDayBinder(object: a21<DayViewHolder> {
            override fun a(view: View) : DayViewHolder {
                return DayViewHolder(view)
            }

            override fun b(container: DayViewHolder, day: e50) {
                container.day = day
                val textView = container.dayText
                textView.text = day.b().E().toString()

                if (day.c() == e21.THIS_MONTH) {
                    textView.visibility = View.VISIBLE
                    // Days for which p(today) holds are drawn grey and struck through and never
                    // show the selected background, even if preselected.
                    if (day.b().p(today)) {
                        textView.setTextColor(Color.LTGRAY)
                        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        textView.background = null
                    } else {
                        // Resetting to 0 clears any strike-through left over when this holder is
                        // reused for another day.
                        textView.paintFlags = 0
                        if (selectedDates.contains(day.b())) {
                            textView.setTextColor(Color.WHITE)
                            textView.setBackgroundResource(R.drawable.datepicker_selected_bg)
                        } else {
                            textView.setTextColor(Color.BLACK)
                            textView.background = null
                        }
                    }

                } else {
                    // INVISIBLE rather than GONE keeps the grid cell so the weekday columns stay
                    // aligned.
                    textView.visibility = View.INVISIBLE
                }

            }
        })

        binding.calendarView.setMonthHeaderBinder(object: hl3<MonthViewHolder> {
            override fun a(view: View) : MonthViewHolder {
                return MonthViewHolder(view)
            }

            override fun b(container: MonthViewHolder, month: k50) {
                container.title.text = "${month.h().m().name.toLowerCase().capitalize()} ${month.g()}"

                container.divider.visibility = if (today.H().n() == month.b()) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    inner class DayViewHolder(view: View) : nt6(view) {
        val dayText = view.findViewById<TextView>(R.id.dayText)
        lateinit var day: e50

        init {
            dayText.setOnClickListener {
                // The same date test used in the binder decides whether a tap counts; only days in
                // this month pass, including today itself.
                if (day.c() == e21.THIS_MONTH &&
                    (day.b() == today ||
                            day.b().o(today))) {

                    if (selectedDates.contains(day.b())) {
                        selectedDates.remove(day.b())
                    } else {
                        selectedDates.add(day.b())
                    }
                    // Redraws only the tapped day so its selected background is updated.
                    binding.calendarView.n(day)

                    // The search panel is shown only while at least one date is selected.
                    binding.selectionPanel.visibility =
                        if (selectedDates.isNotEmpty()) View.VISIBLE
                        else  View.GONE
                }
            }
        }
    }

    class MonthViewHolder(view: View) : nt6(view) {
        val title = view.findViewById<TextView>(R.id.titleTextView)
        val divider = view.findViewById<View>(R.id.divider)

    }

    companion object

}
