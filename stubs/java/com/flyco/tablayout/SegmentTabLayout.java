// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout) 2.x: a row of equal-width
// TextView tabs (direct children, in order). Tapping a tab selects it and reports it; setCurrentTab
// only moves the highlight. showMsg/hideMsg draw a small red count badge on a tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private static final int ACCENT = 0xFF3F8CFF;

    private OnTabSelectListener listener;
    private int currentTab;
    private final float density;
    /** position -> badge count */
    private final SparseIntArray msgs = new SparseIntArray();
    /** position -> {leftPadding, bottomPadding} in dp */
    private final SparseArray<float[]> msgMargins = new SparseArray<>();
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are ignored here: the frame, colours and text sizes are fixed. The library
     * reads them from attrs.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(Math.max(1, (int) density), ACCENT);
        frame.setCornerRadius(4 * density);
        setBackground(frame);
        badgePaint.setColor(0xFFF43530);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextSize(10 * density);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Replaces the tabs with one TextView per title. */
    public void setTabData(String[] titles) {
        removeAllViews();
        // Null titles just leave the layout empty in this stub. The library throws
        // IllegalStateException when titles are null or empty.
        if (titles == null) {
            return;
        }
        int pad = (int) (8 * density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Moves the highlight without calling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    /** Shows a count badge on the tab at position. */
    public void showMsg(int position, int num) {
        msgs.put(position, num);
        invalidate();
    }

    /** Offsets (dp) of the badge at position: right of the title text, and up from its top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        msgMargins.put(position, new float[]{leftPadding, bottomPadding});
        invalidate();
    }

    public void hideMsg(int position) {
        msgs.delete(position);
        invalidate();
    }

    private void onTabClicked(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == currentTab;
            child.setSelected(selected);
            child.setBackgroundColor(selected ? ACCENT : Color.TRANSPARENT);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? Color.WHITE : ACCENT);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int k = 0; k < msgs.size(); k++) {
            int position = msgs.keyAt(k);
            if (position < 0 || position >= getChildCount()) {
                continue;
            }
            View tab = getChildAt(position);
            float textRight = tab.getRight() - tab.getPaddingRight();
            float textTop = tab.getTop() + tab.getPaddingTop();
            if (tab instanceof TextView) {
                TextView tv = (TextView) tab;
                float textWidth = tv.getPaint().measureText(String.valueOf(tv.getText()));
                textRight = tab.getLeft() + (tab.getWidth() + textWidth) / 2f;
                textTop = tab.getTop() + (tab.getHeight() - tv.getTextSize()) / 2f;
            }
            float[] margin = msgMargins.get(position);
            float left = margin != null ? margin[0] * density : 0;
            float bottom = margin != null ? margin[1] * density : 0;
            float r = 8 * density;
            float cx = textRight + left + r;
            float cy = Math.max(r, textTop - bottom);
            canvas.drawCircle(cx, cy, r, badgePaint);
            // Every count is drawn as a number in the same circle, including 0 and negative
            // values. The library shows a plain dot for counts of 0 or less and "99+" above 99.
            String text = String.valueOf(msgs.valueAt(k));
            canvas.drawText(text, cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2, badgeTextPaint);
        }
    }
}
