// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date/time picker dialog.
// One NumberPicker column per shown field (year, month, day, hour, minute, second); 确定
// reports the chosen moment. Hidden fields keep the start date's values.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final String[] labels;
    private final int minYear;
    private final int maxYear;

    private NumberPicker year, month, day, hour, minute, second;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          String[] labels, Calendar date, String title) {
        super(context, title, 0xFF057DFF, 0xFF057DFF);
        this.listener = listener;
        this.start = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.labels = new String[6];
        for (int i = 0; i < 6; i++) {
            this.labels[i] = labels != null && i < labels.length && labels[i] != null ? labels[i] : "";
        }
        boolean[] t = new boolean[]{true, true, true, false, false, false};
        if (type != null) {
            for (int i = 0; i < 6 && i < type.length; i++) {
                t[i] = type[i];
            }
        }
        int y = start.get(Calendar.YEAR);
        minYear = Math.min(MIN_YEAR, y);
        maxYear = Math.max(MAX_YEAR, y);

        NumberPicker.OnValueChangeListener refreshDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays();
            }
        };
        if (t[0]) {
            year = addColumn();
            setEntries(year, range(minYear, maxYear, 0, false), y - minYear);
            year.setWrapSelectorWheel(false);
            year.setOnValueChangedListener(refreshDays);
        }
        if (t[1]) {
            month = addColumn();
            setEntries(month, range(1, 12, 1, true), start.get(Calendar.MONTH));
            month.setOnValueChangedListener(refreshDays);
        }
        if (t[2]) {
            day = addColumn();
            fillDays();
            day.setValue(Math.min(start.get(Calendar.DAY_OF_MONTH) - 1, day.getMaxValue()));
        }
        if (t[3]) {
            hour = addColumn();
            setEntries(hour, range(0, 23, 3, true), start.get(Calendar.HOUR_OF_DAY));
        }
        if (t[4]) {
            minute = addColumn();
            setEntries(minute, range(0, 59, 4, true), start.get(Calendar.MINUTE));
        }
        if (t[5]) {
            second = addColumn();
            setEntries(second, range(0, 59, 5, true), start.get(Calendar.SECOND));
        }
    }

    /** Values from..to as text with the column's label, e.g. "03月". */
    private String[] range(int from, int to, int labelIndex, boolean twoDigits) {
        String[] out = new String[to - from + 1];
        for (int i = 0; i < out.length; i++) {
            int v = from + i;
            String text = twoDigits ? String.format(Locale.US, "%02d", v) : String.valueOf(v);
            out[i] = text + labels[labelIndex];
        }
        return out;
    }

    /** Day column follows the chosen (or start) year and month. */
    private void fillDays() {
        if (day == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, selectedYear());
        c.set(Calendar.MONTH, selectedMonth());
        c.set(Calendar.DAY_OF_MONTH, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int keep = day.getMaxValue() > 0 ? day.getValue() : 0;
        setEntries(day, range(1, max, 2, true), keep);
    }

    private int selectedYear() {
        return year != null ? minYear + year.getValue() : start.get(Calendar.YEAR);
    }

    private int selectedMonth() {
        return month != null ? month.getValue() : start.get(Calendar.MONTH);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = (Calendar) start.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, selectedYear());
        c.set(Calendar.MONTH, selectedMonth());
        int d = day != null ? day.getValue() + 1 : start.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(d, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getValue());
        }
        if (minute != null) {
            c.set(Calendar.MINUTE, minute.getValue());
        }
        if (second != null) {
            c.set(Calendar.SECOND, second.getValue());
        }
        c.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), v);
        }
    }
}
