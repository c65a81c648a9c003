/*
 * Callback a swipe-row adapter uses to report clicks and long clicks on child views of a row.
 */
package com.pririren.tgwy.ui.mine.set;

import android.view.View;
import android.view.ViewGroup;

public interface SwipeItemOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);

    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
