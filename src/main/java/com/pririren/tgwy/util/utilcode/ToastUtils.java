package com.pririren.tgwy.util.utilcode;

import android.text.TextUtils;
import android.widget.Toast;

import com.pririren.tgwy.MyApplication;

/**
 * Short toasts from anywhere, on the application context.
 */
public class ToastUtils {
    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
