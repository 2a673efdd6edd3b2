/*
 * Shows a date picker dialog that opens on today's date and writes the chosen date into a target
 * text view as month/day/year. setDateTextView must be called first, or the chosen date is
 * dropped.
 */
package com.jalnolor.m.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public TextView dateTextView;

    public void setDateTextView(TextView textView) {
        this.dateTextView = textView;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are the year, the zero-based month and the day of the month.
        return new DatePickerDialog(getActivity(), this, calendar.get(1), calendar.get(2), calendar.get(5));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so it is shifted up by one. Each part is then padded
        // to two digits, so month 2 and day 5 become 03 and 05.
        String monthText = String.valueOf(month + 1);
        String dayText = String.valueOf(dayOfMonth);
        String yearText = String.valueOf(year);
        if (monthText.length() == 1) {
            monthText = "0" + monthText;
        }
        if (dayText.length() == 1) {
            dayText = "0" + dayText;
        }
        if (yearText.length() == 1) {
            yearText = "0" + yearText;
        }
        TextView textView = this.dateTextView;
        if (textView != null) {
            textView.setText(monthText + "/" + dayText + "/" + yearText);
        }
    }
}
