/*
 * Drives a countdown on a text button. The caller starts the timer; each tick disables the button
 * and shows the seconds left, and the finish re-enables it with 重新获取.
 */
package com.pririren.tgwy.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "get code" button's countdown: disabled and counting seconds until it may be pressed again.
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity activity;
    private final TextView button;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the activity is finishing, the view is left alone.
        if (activity.isFinishing()) return;
        button.setEnabled(false);
        // Seconds are whole, by integer division: 59,500 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) return;
        button.setEnabled(true);
        button.setText("重新获取");
    }
}
