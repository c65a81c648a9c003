// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) 1.0.x: a ViewGroup that wraps
// its content child. Pulling down at the top refreshes, pulling up at the bottom loads more,
// autoRefresh() posts a refresh to the main looper. A status line is drawn while busy.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, no header or footer view is created or animated. While pulling, the first
 * child is shifted by half the drag and snaps back on release, and the status text is drawn
 * straight onto the canvas. A release triggers only when the drag reaches 60dp, with no bounce,
 * and finishRefresh and finishLoadmore clear the state at once. Every child is laid out from the
 * padded top-left corner, whereas the library arranges header, content and footer children. Only
 * the first child is checked for scrolling.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean refreshPending;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshPending = false;
            startRefresh();
        }
    };

    // Drag tracking
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private float lastDy;
    private boolean dragging;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- API used by the app ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    /** Posts a refresh to the main looper; the refresh listener runs when it is processed. */
    @Override
    public boolean autoRefresh() {
        if (refreshPending) {
            return false;
        }
        refreshPending = true;
        mainHandler.post(autoRefreshTask);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        invalidate();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        invalidate();
        return this;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void startRefresh() {
        if (refreshListener == null) {
            return;
        }
        refreshing = true;
        invalidate();
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (loadmoreListener == null || loading || refreshing) {
            return;
        }
        loading = true;
        invalidate();
        loadmoreListener.onLoadmore(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainHandler.removeCallbacks(autoRefreshTask);
        refreshPending = false;
    }

    // ---- Gesture ----

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View c = content();
        return refreshListener != null && !refreshing && (c == null || !c.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View c = content();
        return loadmoreListener != null && !loading && !refreshing
                && (c == null || !c.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp()))) {
                    dragging = true;
                }
                if (dragging) {
                    lastDy = dy;
                    View c = content();
                    if (c != null) {
                        c.setTranslationY(dy / 2);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                float dy = up ? ev.getY() - downY : 0;
                View c = content();
                if (c != null) {
                    c.setTranslationY(0);
                }
                boolean wasDragging = dragging || Math.abs(dy) > touchSlop;
                dragging = false;
                lastDy = 0;
                if (up && wasDragging) {
                    if (dy >= triggerDistance && canPullDown()) {
                        startRefresh();
                    } else if (dy <= -triggerDistance && canPullUp()) {
                        startLoadmore();
                    }
                }
                return true;
            }
            default:
                return true;
        }
    }

    // ---- Status line ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float lineHeight = textPaint.getTextSize() * 1.6f;
        if (refreshing || (dragging && lastDy > 0)) {
            String text = refreshing ? "正在刷新..." : (lastDy >= triggerDistance ? "释放立即刷新" : "下拉可以刷新");
            canvas.drawText(text, getWidth() / 2f, lineHeight, textPaint);
        }
        if (loading || (dragging && lastDy < 0)) {
            String text = loading ? "正在加载..." : (-lastDy >= triggerDistance ? "释放立即加载" : "上拉加载更多");
            canvas.drawText(text, getWidth() / 2f, getHeight() - lineHeight / 2, textPaint);
        }
    }

    // ---- Measure / layout: every child fills the padded area ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxW = Math.max(maxW, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxH = Math.max(maxH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxW += getPaddingLeft() + getPaddingRight();
        maxH += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
