// Stand-in for BGASwipeItemLayout (cn.bingoogolapple.swipeitemlayout): a swipe-to-reveal row.
// Child 0 is the action view, kept at the right edge under child 1, the content view. Dragging
// the content left reveals the actions; release past half opens it, otherwise it closes. Open and
// close callbacks arrive asynchronously, at the end of the settle animation.
package cn.bingoogolapple.swipeitemlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class BGASwipeItemLayout extends RelativeLayout {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private static final int CLOSED = 0;
    private static final int OPENED = 1;
    private static final int MOVING = 2;

    private BGASwipeItemLayoutDelegate mDelegate;
    private final int touchSlop;
    private int state = CLOSED;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    private boolean tapToClose;
    private ValueAnimator animator;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The AttributeSet is passed only to RelativeLayout; the library's own layout attributes,
        // such as swipe direction and bottom mode, are not read, so this stub always swipes left
        // with the action view laid under the content.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isOpened() {
        return state == OPENED;
    }

    public void openWithAnim() {
        settleTo(-bottomWidth());
    }

    public void closeWithAnim() {
        if (state == CLOSED && getOffset() == 0 && animator == null) {
            return;
        }
        settleTo(0);
    }

    private View bottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View topView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int bottomWidth() {
        View bottom = bottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    private float getOffset() {
        View top = topView();
        return top == null ? 0 : top.getTranslationX();
    }

    private void setOffset(float offset) {
        View top = topView();
        View bottom = bottomView();
        if (top == null) {
            return;
        }
        offset = Math.max(-bottomWidth(), Math.min(0, offset));
        top.setTranslationX(offset);
        // A covered action view must not take taps.
        bottom.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
    }

    private void settleTo(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        final ValueAnimator anim = ValueAnimator.ofFloat(getOffset(), target);
        anim.setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Float) a.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == anim) {
                    animator = null;
                }
                if (!canceled) {
                    setOffset(target);
                    changeState(target == 0 ? CLOSED : OPENED);
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void changeState(int newState) {
        int old = state;
        state = newState;
        if (old == newState || mDelegate == null) {
            return;
        }
        if (newState == OPENED) {
            mDelegate.onBGASwipeItemLayoutOpened(this);
        } else if (newState == CLOSED) {
            mDelegate.onBGASwipeItemLayoutClosed(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View bottom = bottomView();
        if (bottom != null && bottom.getVisibility() != GONE) {
            // The action view fills the row height.
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            bottom.measure(MeasureSpec.makeMeasureSpec(bottom.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View bottom = bottomView();
        if (bottom == null) {
            return;
        }
        int right = getWidth() - getPaddingRight();
        bottom.layout(right - bottom.getMeasuredWidth(), getPaddingTop(), right,
                getPaddingTop() + bottom.getMeasuredHeight());
        if (animator == null) {
            setOffset(state == OPENED ? -bottomWidth() : getOffset());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A row leaving the list (e.g. recycled) comes back closed.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setOffset(0);
        changeState(CLOSED);
    }

    private boolean onTopView(float x, float y) {
        View top = topView();
        return top != null && x >= top.getLeft() + top.getTranslationX()
                && x < top.getRight() + top.getTranslationX() && y >= top.getTop() && y < top.getBottom();
    }

    private boolean checkStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && topView() != null) {
            dragging = true;
            tapToClose = false;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            startOffset = getOffset();
            downX = ev.getX();
            if (state == CLOSED && mDelegate != null) {
                mDelegate.onBGASwipeItemLayoutStartOpen(this);
            }
            state = state == CLOSED ? MOVING : state;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // While open, a tap on the content closes the row instead of reaching it.
                tapToClose = state == OPENED && onTopView(ev.getX(), ev.getY());
                return tapToClose;
            case MotionEvent.ACTION_MOVE:
                return checkStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                tapToClose = state == OPENED;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(ev)) {
                    setOffset(startOffset + ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getOffset() < -bottomWidth() / 2f) {
                        openWithAnim();
                    } else {
                        settleTo(0);
                    }
                } else if (tapToClose) {
                    closeWithAnim();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == CLOSED) {
                    performClick();
                }
                tapToClose = false;
                return true;
            default:
                return true;
        }
    }
}
