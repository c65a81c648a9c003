// Stand-in for recyclerview-animators (jp.wasabeef.recyclerview.animators): the default item
// animator, with added rows also growing from their bottom edge using the given interpolator.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Map;

public class ScaleInBottomAnimator extends DefaultItemAnimator {

    private final Interpolator mInterpolator;
    private final Map<View, Animator> running = new HashMap<>();

    public ScaleInBottomAnimator() {
        this(null);
    }

    public ScaleInBottomAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * Only adding is scaled: removed rows keep DefaultItemAnimator's fade-out, whereas
     * ScaleInBottomAnimator also shrinks them to zero scale about their bottom edge.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean result = super.animateAdd(holder);
        View view = holder.itemView;
        view.setPivotY(view.getHeight());
        view.setScaleX(0f);
        view.setScaleY(0f);
        return result;
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        final View view = item.itemView;
        view.setPivotY(view.getHeight());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 1f));
        set.setDuration(getAddDuration());
        if (mInterpolator != null) {
            set.setInterpolator(mInterpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(view);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        running.put(view, set);
        set.start();
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        Animator scale = running.remove(view);
        if (scale != null) {
            scale.cancel();
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
