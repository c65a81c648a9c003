// Stand-in for MPAndroidChart (com.github.mikephil.charting) 3.1.0: easing curves for the chart
// animations (animateX / animateY).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /** An easing curve; the charts use it as the interpolator of their animation. */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                return 2f * input * input;
            }
            float t = 1f - input;
            return 1f - 2f * t * t;
        }
    };
}
