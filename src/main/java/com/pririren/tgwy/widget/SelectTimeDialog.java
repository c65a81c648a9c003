/*
 * Lets the user pick a start day and an end day through a date-only wheel picker, and reports both
 * as text. The two Date fields hold the current choices and seed the picker, while the two
 * TextViews hold their formatted text. When confirming, onClick reads the text, not the Date
 * fields. The result reaches subclasses only through an override of showTime, and only after a
 * confirm whose start does not sort after its end.
 */
package com.pririren.tgwy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.pririren.tgwy.R;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Asks for a start and an end date (yyyy-MM-dd), the first of this month and today at first. On
 * 确定 it closes and hands both to showTime, which callers override.
 */
public class SelectTimeDialog extends Dialog implements View.OnClickListener {
    private final TextView startView;
    private final TextView endView;
    private Date startDate;
    private Date endDate;

    public SelectTimeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_time);
        startView = findViewById(R.id.tv_start_time);
        endView = findViewById(R.id.tv_end_time);
        endDate = new Date();
        Calendar first = Calendar.getInstance();
        // Only the day of the month is reset, so the start keeps the current time of day, which
        // the format drops anyway.
        first.set(Calendar.DAY_OF_MONTH, 1);
        startDate = first.getTime();
        startView.setText(format(startDate));
        endView.setText(format(endDate));
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    private static String format(Date date) {
        // The zero-padded pattern gives fixed-width strings that sort lexically in date order, and
        // the confirm check relies on that.
        return TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_time || id == R.id.tv_end_time) {
            // start records which field was tapped, so the shared callback writes the picked date
            // back into the matching Date and TextView.
            final boolean start = id == R.id.tv_start_time;
            Calendar current = Calendar.getInstance();
            // Seeding the picker with the current choice opens it on the date shown rather than on
            // today.
            current.setTime(start ? startDate : endDate);
            // The six flags passed to setType stand for year, month, day, hour, minute and second,
            // so only the three date wheels appear.
            new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    if (start) {
                        startDate = date;
                        startView.setText(format(date));
                    } else {
                        endDate = date;
                        endView.setText(format(date));
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(current)
                    .build()
                    .show();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            String start = startView.getText().toString();
            String end = endView.getText().toString();
            // Comparing the strings orders them by date: a start in month 03 and an end in month
            // 02 of the same year first differ at the month digit, so the start counts as later,
            // the toast shows and the dialog stays open. Equal days pass.
            if (start.compareTo(end) > 0) {
                ToastUtils.showShort("开始时间不能晚于结束时间");
                return;
            }
            // dismiss runs before showTime, so an override runs after the dialog has closed.
            dismiss();
            showTime(start, end);
        }
    }

    /**
     * Called with the chosen dates once the user confirms.
     */
    public void showTime(String start_time, String end_time) {
    }
}
