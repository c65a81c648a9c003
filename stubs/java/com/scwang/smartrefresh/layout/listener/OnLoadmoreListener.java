// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) 1.0.x: load-more callback
// (1.0.x "Loadmore" spelling).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
