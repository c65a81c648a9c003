package com.pririren.tgwy.util.utilcode;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pririren.tgwy.MyApplication;

/**
 * Screen size, read from the application's window manager.
 */
public class ScreenUtils {
    /** Width of the screen in pixels. */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
