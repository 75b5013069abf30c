/*
 * Draws a ring-shaped progress indicator: a full background circle, with an arc on top whose sweep
 * is progress out of 100. The constructor reads both paints, an optional two-color gradient and
 * the starting progress from XML attributes. onMeasure fits a square drawing rect inside the
 * padding and rebuilds the gradient shader for the new size, and onDraw strokes both arcs in that
 * rect. The setters change a paint or the progress and then invalidate; setProgress with a
 * duration animates by calling the plain setProgress on each frame. rect stays null until the
 * first measure pass, which the framework runs before drawing.
 */
package com.valnonix.chainge.android.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.valnonix.chainge.android.R;

public class CircularProgressView extends View {

    private Paint backPaint;
    private Paint progPaint;

    private RectF rect;

    /**
     * Colors for the progress gradient, or null to use progPaint's solid color; onMeasure installs
     * a shader only when this holds two or more entries.
     */
    private int[] gradientColors;

    /**
     * Read as a percentage, so 100 gives a full ring, though nothing clamps it.
     */
    int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // The arc starts at 275 degrees (0 is three o'clock and angles run clockwise). The sweep
        // uses integer math, so progress 33 gives 33*360/100 = 118 degrees.
        canvas.drawArc(rect, 275, progress * 360 / 100, false, progPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取相应的尺寸
        int vWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int vHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // The smaller side sets the diameter so the ring stays a circle.
        int diameter = vWidth > vHeight ? vHeight : vWidth;
        float strokeWidth = backPaint.getStrokeWidth() > progPaint.getStrokeWidth() ? backPaint.getStrokeWidth() : progPaint.getStrokeWidth();
        // Shrinking by the wider stroke keeps the stroke, which is centered on the rect edge,
        // inside the content area. For example, content of 200x150 with strokes 5 and 10 gives a
        // diameter of 140.
        diameter -= strokeWidth;

        // Centers the square; with the numbers above, wpad is 30 and hpad is 5.
        int wpad = (vWidth - diameter) / 2;
        int hpad = (vHeight - diameter) / 2;

        int left = wpad + getPaddingLeft();
        int top = hpad + getPaddingTop();
        int right = left + diameter;
        int bottom = top + diameter;
        rect = new RectF(left, top, right, bottom);

        if (gradientColors != null && gradientColors.length > 1) {
            // Builds a vertical gradient from y=0 to y=measured width, mirrored beyond that span.
            // It is rebuilt on each measure, so a size change keeps it aligned.
            LinearGradient shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR);
            progPaint.setShader(shader);
        }
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        //背景圆环
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        backPaint.setColor(ta.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));

        //进度圆环
        progPaint = new Paint();
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setAntiAlias(true);
        progPaint.setDither(true);
        progPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_progWidth, 10));
        progPaint.setColor(ta.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));

        // Opaque white is both the default and the "unset" marker. If either end color is white or
        // missing, no gradient is kept and progPaint's solid color is used.
        int progColorStart = ta.getColor(R.styleable.CircularProgressView_progStartColor, 0xffffffff);
        int progColorEnd = ta.getColor(R.styleable.CircularProgressView_progFirstColor, 0xffffffff);
        if (progColorStart == 0xffffffff || progColorEnd == 0xffffffff) {
            gradientColors = null;
        } else {
            gradientColors = new int[2];
            gradientColors[0] = progColorStart;
            gradientColors[1] = progColorEnd;
        }

        progress = ta.getInteger(R.styleable.CircularProgressView_progress, 0);
        ta.recycle();
    }

    /**
     * A duration of zero or less jumps straight to the value; otherwise the value animates from
     * the current progress.
     */
    public void setProgress(int progress, long duration) {
        if (duration <= 0) {
            this.setProgress(progress);
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
            animator.addUpdateListener(new ProgressUpdateListener());//添加监听器
            // OvershootInterpolator runs past the target before settling, so progress briefly
            // exceeds it, for example going past 100 when animating to 100.
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(duration);
            animator.start();
        }
    }

    /**
     * Feeds each animated int into setProgress(int), which redraws the view.
     */
    class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            setProgress((int) valueAnimator.getAnimatedValue());
        }
    }

    /**
     * 设置渐变色
     */
    public void setProgColor(@ColorRes int start, @ColorRes int end) {
        gradientColors = new int[2];
        gradientColors[0] = ContextCompat.getColor(getContext(), start);
        gradientColors[1] = ContextCompat.getColor(getContext(), end);
        // The gradient uses the current measured width; onMeasure later rebuilds it from
        // gradientColors at the new size.
        LinearGradient shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR);
        progPaint.setShader(shader);
        invalidate();
    }

    /**
     * 设置渐变色
     */
    public void setProgColor(@ColorRes int[] resId) {
        // Fewer than two colors cannot form a gradient, so the call is ignored and the current
        // shader stays.
        if (resId == null || resId.length < 2)
            return;

        gradientColors = new int[resId.length];
        for (int i = 0; i < resId.length; i++) {
            gradientColors[i] = ContextCompat.getColor(getContext(), resId[i]);
        }
        LinearGradient shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), gradientColors, null, Shader.TileMode.MIRROR);
        progPaint.setShader(shader);
        invalidate();
    }

    /**
     * 设置背景色
     */
    public void setBackColor(@ColorRes int color) {
        backPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    /**
     * 设置背景线宽
     */
    public void setBackWidth(int progWidth) {
        // Only the paint changes. rect is sized in onMeasure, so the ring keeps its size until the
        // next measure pass.
        backPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    /**
     * 设置进度条色,没有渐变
     */
    public void setProgColor(@ColorRes int color) {
        progPaint.setColor(ContextCompat.getColor(getContext(), color));
        // Clearing gradientColors stops onMeasure from reinstalling the gradient later.
        gradientColors = null;
        progPaint.setShader(null);
        invalidate();
    }

    /**
     * 设置进度条线宽
     */
    public void setProgWidth(int progWidth) {
        progPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 返回当前进度
     */
    public int getProgress() {
        return progress;
    }
}
