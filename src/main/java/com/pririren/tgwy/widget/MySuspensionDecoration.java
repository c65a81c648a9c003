/*
 * getItemOffsets leaves a gap of mTitleHeight above the first row of each letter group, onDraw
 * paints that group's header into the gap, and onDrawOver paints the first visible row's letter
 * over the top of the list. All three map adapter positions to beans through beanAt, which skips
 * mHeaderViewCount leading header rows. mDatas therefore has to be in the adapter's row order
 * after the headers, and setmDatas has to be called when the adapter's list is replaced.
 */
package com.pririren.tgwy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * Draws the A-Z group header above the first row of each index letter, and the current letter
 * pinned at the top of the list.
 */
public class MySuspensionDecoration extends RecyclerView.ItemDecoration {
    private static final int COLOR_TITLE_BG = Color.parseColor("#FFF2F2F2");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#FF999999");

    /**
     * Beans in adapter row order, after any header rows.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint;
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;
    /**
     * Number of adapter rows before the first bean; those rows never get a group header.
     */
    private int mHeaderViewCount = 0;

    public MySuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 30 dp becomes pixels at the current density: 60 px at density 2.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public MySuspensionDecoration setmDatas(List<? extends ISuspensionInterface> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    public MySuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** The bean of an adapter position, or null for header, empty or out-of-range rows. */
    private ISuspensionInterface beanAt(int adapterPosition) {
        // With one header row, adapter position 1 maps to bean 0, and position 0 or RecyclerView's
        // -1 for no position maps to null.
        int position = adapterPosition - mHeaderViewCount;
        if (mDatas == null || position < 0 || position >= mDatas.size()) return null;
        return mDatas.get(position);
    }

    /** Whether the row at this adapter position starts a new letter group. */
    private boolean startsGroup(int adapterPosition) {
        ISuspensionInterface bean = beanAt(adapterPosition);
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) return false;
        // For the first bean, the previous position is a header row or -1, which yields null, so
        // the first bean always starts a group when it shows a tag.
        ISuspensionInterface previous = beanAt(adapterPosition - 1);
        return previous == null || !bean.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header's bottom is the child's top minus its margin, so the header fills the
                // gap that getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                // beanAt cannot return null here, because startsGroup already returned true for
                // this position.
                drawTitle(c, left, right, bottom - mTitleHeight, bottom, beanAt(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        // The first attached child is the topmost row, so its letter is the one pinned.
        View child = parent.getChildAt(0);
        ISuspensionInterface bean = beanAt(parent.getChildAdapterPosition(child));
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) return;
        // Drawn in onDrawOver at the list's top padding, the pinned header covers the rows
        // scrolling beneath it.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop(), parent.getPaddingTop() + mTitleHeight, bean.getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline sits half the spare height above the bottom: with mTitleHeight 60 and text
        // 20 px tall, it is bottom − 20, which centres the text vertically.
        c.drawText(tag, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            // Only the top is offset, so the header gap lies above the row and the row keeps its
            // own size.
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }
}
