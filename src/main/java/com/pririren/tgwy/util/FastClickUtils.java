package com.pririren.tgwy.util;

/**
 * Guards buttons against a second tap that comes too soon after the first.
 */
public class FastClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True when this tap follows the previous one within a second (and should be ignored). */
    public static boolean isMultiClick() {
        long curClickTime = System.currentTimeMillis();
        boolean multi = lastClickTime != 0 && curClickTime - lastClickTime >= 0
                && curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!multi) {
            lastClickTime = curClickTime;
        }
        return multi;
    }
}
