/*
 * Pushes each animator value into the LoadingView's animatedValue and invalidates the view, so
 * onDraw repaints the dot at that height.
 */
package android.me.com.appbase;

import android.animation.ValueAnimator;

class LoadingViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView view;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.animatedValue = ((Integer) animation.getAnimatedValue());
        view.invalidate();
    }

    LoadingViewUpdateListener(LoadingView view) {
        this.view = view;
    }
}
