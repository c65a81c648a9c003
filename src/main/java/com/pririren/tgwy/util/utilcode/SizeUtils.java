/*
 * Converts between dp and pixels with the application's display density, rounding to the nearest
 * whole pixel or dp.
 */
package com.pririren.tgwy.util.utilcode;

import com.pririren.tgwy.MyApplication;

/**
 * dp/px conversion with the application's display density.
 */
public class SizeUtils {
    public static int dp2px(float dpValue) {
        float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds instead of truncating: 10 dp at density 2.75 is
        // 27.5, plus 0.5 gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
