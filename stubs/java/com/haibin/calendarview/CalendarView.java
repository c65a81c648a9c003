// Stand-in for CalendarView (com.haibin.calendarview) 3.x: a month grid. Built in code as a
// vertical LinearLayout: child 0 is the header row (child 0 "<" previous month, child 1 the
// "yyyy年M月" title, child 2 ">" next month), child 1 the week-day names (Sunday first), children
// 2..7 the six week rows of seven day cells (TextViews; cells outside the month are empty and
// not clickable). It opens on the current month with today selected, without calling any
// listener. Tapping a day selects it and reports onCalendarSelect(day, true); a long press
// reports onCalendarLongClick and, unless prevented, also selects. Paging to another month
// selects its day 1 and reports onCalendarSelect(day, false), plus onYearChange when the year
// changes. Days with a scheme show the scheme text in the scheme color under the number.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub has no min or max date, so onCalendarOutOfRange and onCalendarLongClickOutOfRange are
 * never called. The library calls them for days outside its set range.
 */
public class CalendarView extends LinearLayout {

    private static final int ACCENT = 0xFF3F8CFF;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private OnCalendarSelectListener selectListener;
    private OnCalendarLongClickListener longClickListener;
    private boolean preventLongPressedSelected;
    private OnYearChangeListener yearChangeListener;

    private final Map<String, Calendar> schemes = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    private final float density;
    private final TextView titleView;
    private final DayCell[] cells = new DayCell[42];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        density = context.getResources().getDisplayMetrics().density;

        // Header: previous / title / next
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headerText("<");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageBy(-1);
            }
        });
        titleView = headerText("");
        TextView next = headerText(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pageBy(1);
            }
        });
        header.addView(prev, new LayoutParams(dp(48), dp(40)));
        header.addView(titleView, new LayoutParams(0, dp(40), 1f));
        header.addView(next, new LayoutParams(dp(48), dp(40)));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Week-day names
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            week.addView(tv, new LayoutParams(0, dp(28), 1f));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Six week rows of day cells
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                final DayCell cell = new DayCell(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cell.day > 0) {
                            select(dayOf(cell.day), true);
                        }
                    }
                });
                cell.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (cell.day <= 0) {
                            return false;
                        }
                        Calendar day = dayOf(cell.day);
                        if (longClickListener != null) {
                            longClickListener.onCalendarLongClick(day);
                        }
                        if (!preventLongPressedSelected) {
                            select(dayOf(cell.day), true);
                        }
                        return true;
                    }
                });
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, dp(48), 1f));
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        shownYear = getCurYear();
        shownMonth = getCurMonth();
        selected = create(shownYear, shownMonth, getCurDay());
        update();
    }

    // ---- API used by the app ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        longClickListener = listener;
        this.preventLongPressedSelected = preventLongPressedSelected;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** 1-based. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Adds markers (keyed by Calendar.toString()) to those already set, then redraws. */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        update();
    }

    /** Redraws the shown month. */
    public void update() {
        titleView.setText(shownYear + "年" + shownMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int daysInMonth = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int curYear = getCurYear();
        int curMonth = getCurMonth();
        int curDay = getCurDay();
        for (int i = 0; i < cells.length; i++) {
            DayCell cell = cells[i];
            int day = i - offset + 1;
            // Cells outside the shown month are blanked and cannot be clicked. The library's month
            // view by default shows the neighbouring months' days there, and tapping one of them
            // moves to that month.
            if (day < 1 || day > daysInMonth) {
                cell.day = 0;
                cell.setText("");
                cell.setSelected(false);
                cell.setBackground(null);
                cell.setClickable(false);
                cell.setLongClickable(false);
                continue;
            }
            cell.day = day;
            boolean isSelected = selected != null && selected.getYear() == shownYear
                    && selected.getMonth() == shownMonth && selected.getDay() == day;
            boolean isToday = shownYear == curYear && shownMonth == curMonth && day == curDay;
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day));
            Calendar scheme = schemes.get(create(shownYear, shownMonth, day).toString());
            if (scheme != null && scheme.getScheme() != null) {
                int start = text.length() + 1;
                text.append('\n').append(scheme.getScheme());
                text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!isSelected) {
                    text.setSpan(new ForegroundColorSpan(scheme.getSchemeColor()), start, text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            cell.setText(text);
            cell.setSelected(isSelected);
            cell.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
            cell.setTextColor(isSelected ? Color.WHITE : (isToday ? ACCENT : Color.DKGRAY));
            if (isSelected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(ACCENT);
                cell.setBackground(bg);
            } else {
                cell.setBackground(null);
            }
            cell.setClickable(true);
            cell.setLongClickable(true);
        }
    }

    // ---- internals ----

    private void pageBy(int months) {
        int index = shownYear * 12 + (shownMonth - 1) + months;
        int oldYear = shownYear;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        select(create(shownYear, shownMonth, 1), false);
        if (shownYear != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        update();
        if (selectListener != null) {
            selectListener.onCalendarSelect(create(day.getYear(), day.getMonth(), day.getDay()), isClick);
        }
    }

    private Calendar dayOf(int day) {
        return create(shownYear, shownMonth, day);
    }

    private static Calendar create(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private TextView headerText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.DKGRAY);
        return tv;
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    /** A day cell; day is 0 for cells outside the shown month. */
    private static class DayCell extends TextView {
        int day;

        DayCell(Context context) {
            super(context);
        }
    }
}
