package com.pririren.tgwy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pririren.tgwy.R;

/**
 * Asks before phoning a teacher: "确定拨打…的电话吗？" with 取消 and 呼叫. Callers override
 * toCallTeacher() to place the call; the default only closes the dialog.
 */
public class CallTipDialog extends Dialog {

    public CallTipDialog(Context context, String name) {
        super(context);
        setContentView(R.layout.dialog_call_tip);
        ((TextView) findViewById(R.id.tv_call_tip)).setText("确定拨打" + (name == null ? "" : name) + "的电话吗？");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCallTeacher();
            }
        });
    }

    /** The user confirmed the call. */
    public void toCallTeacher() {
        dismiss();
    }
}
