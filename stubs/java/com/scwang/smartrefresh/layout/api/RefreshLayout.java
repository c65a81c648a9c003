// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) 1.0.x: the RefreshLayout
// interface handed to the refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Starts a refresh that ends in a call to the refresh listener. */
    boolean autoRefresh();

    /** Ends the refresh state (safe to call when not refreshing). */
    RefreshLayout finishRefresh();

    /** Ends the load-more state (safe to call when not loading). */
    RefreshLayout finishLoadmore();

    /** Whether a load-more has started and not yet been finished. */
    boolean isLoading();
}
