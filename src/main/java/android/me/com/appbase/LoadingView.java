/*
 * Draws a dot that moves endlessly between a point above the vertical centre and the centre,
 * squashing near the bottom and showing a pale oval beneath it there. Each draw recomputes the
 * geometry from the view's size. A zero animatedValue means no animation is running, so that draw
 * starts one instead of painting. The listener then feeds values back and invalidates the view,
 * and detaching resets the value to zero.
 */
package android.me.com.appbase;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class LoadingView extends View {
    ValueAnimator valueAnimator;
    private final String tag = "LoadingView";

    private RectF mBounds;
    private Paint paint;
    private int centerX;
    private int centerY;
    private int radius;
    int animatedValue;
    private int color = Color.parseColor("#FFDA00");
    private int dotWidth = 10;
    private float density = getResources().getDisplayMetrics().density;

    public LoadingView(Context context, AttributeSet attr) {
        super(context, attr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }


    private void startAnimation() {
        try {
            // Runs from radius to centerY; for a height of 240 that is 100 to 120, moving the dot
            // down toward the centre, then back up in reverse.
            valueAnimator = ValueAnimator.ofInt(radius, centerY);
            valueAnimator.addUpdateListener(new LoadingViewUpdateListener(this));
            valueAnimator.setInterpolator(new AccelerateInterpolator(1.2f));
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.setDuration(500);
            valueAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawBloom(Canvas canvas) {
        // Share of the fall covered, e.g. (114 - 100) / (120 - 100) = 0.7.
        float percent = (float) ((animatedValue - radius) * 1.0 / (centerY - radius));
        if (percent <= .3)
            return;
        // The bloom's half-width grows with that share: 10 × 0.7 × density 2 gives 14 px.
        int wave = (int) (dotWidth * percent * density);
        paint.setColor(Color.parseColor("#FFF8DC"));
        mBounds = new RectF(centerX - wave, centerY + 10, centerX + wave, centerY + 15);
        canvas.drawOval(mBounds, paint);
    }

    private void drawDot(Canvas canvas) {
        int distance = centerY - animatedValue;
        // More than 10 px above the centre the dot is a circle; closer, it becomes an oval 4 px
        // wider and 5 px shorter.
        if (distance > 10) {
            canvas.drawCircle(centerX, animatedValue, dotWidth * density, paint);
        } else {
            mBounds = new RectF(centerX - dotWidth * density - 2, animatedValue - dotWidth * density + 5, centerX + dotWidth * density + 2, animatedValue + dotWidth * density);
            canvas.drawOval(mBounds, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops updates to the detached view; zeroing animatedValue makes the next draw start a
        // new animator.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
        animatedValue = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        radius = centerY * 5 / 6;
        paint.setColor(color);
        if (animatedValue == 0) {
            startAnimation();
        } else {
            // The dot is drawn first because drawBloom switches the paint to its own colour.
            drawDot(canvas);
            drawBloom(canvas);
        }
    }

    /**
     * Used from the next draw, when onDraw copies it into the paint; it does not trigger a redraw
     * by itself.
     */
    public void setColor(int c) {
        color = c;
    }
}
