/*
 * Opens the system dialer with the number filled in, without placing the call; a null or empty
 * number does nothing.
 */
package com.pririren.tgwy.util.utilcode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pririren.tgwy.MyApplication;

/**
 * Phone helpers.
 */
public class PhoneUtils {
    /** Opens the dialer with the number filled in. */
    public static void dial(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // The application context is not an activity, so starting an activity from it needs the
        // new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }
}
