// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served):
// show(View) opens android.app.DatePickerDialog on the builder's date, limited to its range, and
// hands the chosen day to OnTimeSelectListener.onTimeSelect(date, view).
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
    }

    public void show(final View v) {
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, day);
            date.setTime(chosen.getTime());
            listener.onTimeSelect(chosen.getTime(), v);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }
}
