package com.pririren.tgwy.util.utilcode;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.pririren.tgwy.MyApplication;

/**
 * The status bar's height, and views pushed down below it.
 */
public class BarUtils {
    // A view tag key (tag keys must look like resource ids: top byte 2 or more).
    private static final int TAG_KEY = 0xFF000001;

    public static int getStatusBarHeight() {
        Resources resources = MyApplication.getInstance().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Adds the status bar's height to the view's top margin, once per view. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view == null || view.getTag(TAG_KEY) != null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin += getStatusBarHeight();
            view.setLayoutParams(mlp);
            view.setTag(TAG_KEY, true);
        }
    }
}
