package com.pririren.tgwy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pririren.tgwy.R;

/**
 * Tells the user a sign went through, with the time it was made. type 1 is the master's sign-in,
 * 2 a teacher's sign-in or sign-out.
 */
public class SignTipDialog extends Dialog {

    public SignTipDialog(Context context, String time, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_tip);
        ((TextView) findViewById(R.id.tv_sign_tip_title)).setText(type == 1 ? "签到成功" : "打卡成功");
        ((TextView) findViewById(R.id.tv_sign_tip_time)).setText(time);
        findViewById(R.id.btn_sign_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
