/*
 * Draws rings that keep growing outward from the view's center and fading. start sets running and
 * begins WaveRunnable, which adds a WaveCircle every speed milliseconds. onDraw paints each live
 * circle with its own radius and alpha, drops circles older than duration, and redraws every 10 ms
 * while any remain. Unless setMaxRadius was called, the largest radius follows the view's size.
 */
package com.valnonix.chainge.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    long duration = 2000;
    int speed = 500;
    float initialRadius;
    float maxRadius;
    private float maxRadiusRate = 0.85f;
    private boolean maxRadiusSet;
    private long lastAddTime;
    boolean running;
    private List<WaveCircle> circles = new ArrayList<>();
    Runnable runnable = new WaveRunnable(this);
    Interpolator interpolator = new LinearInterpolator();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    final void addCircle() {
        long currentTime = System.currentTimeMillis();
        // Calls that come sooner than speed ms after the last added circle are ignored.
        if (currentTime - lastAddTime < speed) {
            return;
        }
        WaveCircle waveCircle = new WaveCircle(this);
        circles.add(waveCircle);
        invalidate();
        lastAddTime = currentTime;
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs the first step at once, so the first circle appears without waiting a period.
            runnable.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<WaveCircle> iterator = circles.iterator();
        while (iterator.hasNext()) {
            WaveCircle waveCircle = iterator.next();
            float radius = waveCircle.getRadius();
            // A circle whose age has reached duration is removed instead of drawn.
            if (System.currentTimeMillis() - waveCircle.startTime < duration) {
                paint.setAlpha(waveCircle.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if (circles.size() > 0) {
            // The redraw loop stops once the list is empty; addCircle restarts it through
            // invalidate.
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // For a 400x300 view at rate 0.85, maxRadius = 300 * 0.85 / 2 = 127.5 px.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // Null falls back to linear, because WaveCircle calls getInterpolation without checking.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        // Once set, later size changes no longer recompute maxRadius.
        maxRadiusSet = true;
    }


}
