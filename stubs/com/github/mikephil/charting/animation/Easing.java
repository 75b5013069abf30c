// Stand-in for MPAndroidChart's easing functions (com.github.mikephil.charting, not served).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = input -> input < 0.5f
            ? 2f * input * input : 1f - (-2f * input + 2f) * (-2f * input + 2f) / 2f;
}
