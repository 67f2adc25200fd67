// Stand-in for Android-PickerView's com.bigkoo.pickerview.builder.TimePickerBuilder (not served):
// collects the start date and the selectable range for a TimePickerView. The look settings (type,
// labels, divider, text size, mask, decor view) are taken and ignored: the stand-in shows the
// system date dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar start;
    private Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public TimePickerBuilder setBackgroundId(int backgroundId) {
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.start = startDate;
        this.end = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, date, start, end);
    }
}
