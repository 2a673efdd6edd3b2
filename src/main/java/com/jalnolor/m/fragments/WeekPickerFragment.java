/*
 * Dialog fragment that lets the user pick a day no later than today and reports the Sunday that
 * starts that week. newInstance puts the start date in the arguments and keeps the listener on the
 * instance. onAttach reads the date back, or falls back to now, and onCreateDialog opens a
 * DatePickerDialog at that date. When the user confirms, onDateSet rebuilds the date, steps back
 * to the week's first day and passes it to the listener.
 */
package com.jalnolor.m.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeekPickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public WeekPickerFragment() {

    }

    public Context context;
    public Calendar calendar;
    /**
     * Kept only on this instance and not in the arguments, so it is set only through newInstance
     * or setListener.
     */
    public OnWeekSelectedListener listener;

    /**
     * Receives the first day of the week that the user picked.
     */
    public interface OnWeekSelectedListener {
        void onWeekSelected(Calendar calFirstDayOfSelectedWeek);
    }

    /**
     * Sets the listener that receives the selected week.
     */
    public void setListener(OnWeekSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Creates a picker that opens at the given date and reports the selected week to the listener.
     */
    public static WeekPickerFragment newInstance(OnWeekSelectedListener listener, Calendar calendar) {
        WeekPickerFragment pickerFragment = new WeekPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendarArgument", calendar);
        pickerFragment.setListener(listener);
        pickerFragment.setArguments(bundle);
        return pickerFragment;
    }

    public void showDatePicker(FragmentManager fragmentManager) {
        // The tag check stops a second picker from opening while one with the same tag is already
        // in the manager.
        if (fragmentManager.findFragmentByTag("weekDatePicker") == null) {
            this.show(fragmentManager, "weekDatePicker");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        Bundle bundle = getArguments();
        // A missing argument, or one that is not a Calendar, falls back to the current date and
        // time.
        if (bundle != null && bundle.getSerializable("calendarArgument") != null && bundle.getSerializable("calendarArgument") instanceof Calendar) {
            calendar = (Calendar) bundle.getSerializable("calendarArgument");
        } else {
            calendar = Calendar.getInstance();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year = calendar.get(Calendar.YEAR);
        int mWeek = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, year, mWeek, day);
        // A max date of now keeps days after today from being picked.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        return datePickerDialog;

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int date) {
        try {
            // DatePicker months are zero-based, so month 0 becomes "01" and day 5 becomes "05",
            // matching the two-digit MM/dd fields of the pattern.
            String smonth = String.valueOf((month + 1));
            String sdate = String.valueOf((date));
            String syear = String.valueOf((year));

            if (smonth.length() == 1) {
                smonth = "0" + smonth;
            }
            if (sdate.length() == 1) {
                sdate = "0" + sdate;
            }
            if (syear.length() == 1) {
                syear = "0" + syear;
            }
            String dateString = smonth + "/" + sdate + "/" + syear;
            Date date2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dateString);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            // Move back to the first day (Sunday) of the selected week
            calendar2.add(Calendar.DAY_OF_WEEK, -(calendar2.get(Calendar.DAY_OF_WEEK) - 1));
            listener.onWeekSelected(calendar2);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }
}
