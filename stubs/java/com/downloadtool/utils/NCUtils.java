// Stand-in for the splash/ad SDK (com.downloadtool): shows no ad and hands straight back to
// the app's launch, on the UI thread.
package com.downloadtool.utils;

import android.app.Activity;

import com.downloadtool.SplashLietener;

public final class NCUtils {
    private NCUtils() {
    }

    public static void splashAction(Activity activity, final SplashLietener listener) {
        if (listener == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.startMySplash();
            }
        });
    }
}
