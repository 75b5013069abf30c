/*
 * Holds a float progress between min and max, draws it as a two-colour track with a round thumb,
 * and maps touches along the track to values. Every change goes through changeProgress, which
 * clamps the value, redraws and reports to the listener. The report gives the progress rounded to
 * an int, rounded to decimalScale places, and as plain text. The track runs from half a thumb in
 * from each padded edge, so the thumb never crosses the padding, and drawing and touch use the
 * same ends.
 */
package com.valnonix.chainge.android.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnonix.chainge.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A horizontal bar from min to max with a draggable thumb and optional tick marks with texts
 * under them. Progress changes are reported to a SeekChangeListener.
 */
public class IndicatorSeekBar extends View {

    private float min;
    private float max;
    private float progress;
    private int ticksCount;
    /**
     * The number of decimal places used by getProgressFloat and the reported text; 1 by default.
     */
    private int decimalScale = 1;
    private boolean userSeekable;
    /**
     * When set, its length decides how many tick marks are drawn, in place of ticksCount.
     */
    private String[] tickTexts;
    private final int trackBackgroundColor;
    private final int trackProgressColor;
    private final int trackSize;
    private final int thumbColor;
    private final int thumbSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100f);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0f);
        // Defaults to min, and is not clamped until the next change.
        progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
        ticksCount = a.getInt(R.styleable.IndicatorSeekBar_isb_ticks_count, 0);
        userSeekable = a.getBoolean(R.styleable.IndicatorSeekBar_isb_user_seekable, true);
        trackBackgroundColor = a.getColor(R.styleable.IndicatorSeekBar_isb_track_background_color, Color.LTGRAY);
        trackProgressColor = a.getColor(R.styleable.IndicatorSeekBar_isb_track_progress_color, Color.BLUE);
        trackSize = a.getDimensionPixelSize(R.styleable.IndicatorSeekBar_isb_track_progress_size, (int) (3 * density));
        // The thumb uses the progress colour unless given its own.
        thumbColor = a.getColor(R.styleable.IndicatorSeekBar_isb_thumb_color, trackProgressColor);
        thumbSize = a.getDimensionPixelSize(R.styleable.IndicatorSeekBar_isb_thumb_size, (int) (16 * density));
        textPaint.setColor(a.getColor(R.styleable.IndicatorSeekBar_isb_tick_texts_color, Color.GRAY));
        textPaint.setTextSize(a.getDimensionPixelSize(R.styleable.IndicatorSeekBar_isb_tick_texts_size, (int) (12 * density)));
        CharSequence[] texts = a.getTextArray(R.styleable.IndicatorSeekBar_isb_tick_texts_array);
        a.recycle();
        if (texts != null) {
            tickTexts = new String[texts.length];
            for (int i = 0; i < texts.length; i++) {
                tickTexts[i] = texts[i].toString();
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(SeekChangeListener listener) {
        this.listener = listener;
    }

    public void setMin(float min) {
        this.min = min;
        // Clamps the current progress again to the new range, which notifies the listener if the
        // value moves.
        setProgress(progress);
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public void setDecimalScale(int scale) {
        // Takes effect on the next report or read; nothing is redrawn.
        this.decimalScale = scale;
    }

    /**
     * Texts shown under the tick marks, spread evenly from the start of the bar to its end.
     */
    public void customTickTexts(String[] texts) {
        this.tickTexts = texts;
        invalidate();
    }

    public void setProgress(float value) {
        changeProgress(value, false);
    }

    public int getProgress() {
        // Rounds to the nearest int with halves going up, so 42.5 gives 43.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        // Rounds HALF_UP at decimalScale places, so 42.66 with scale 1 gives 42.7.
        return new BigDecimal(progress).setScale(decimalScale, RoundingMode.HALF_UP).floatValue();
    }

    private void changeProgress(float value, boolean fromUser) {
        // When max is not above min the range is empty, and progress is pinned to min. With min 0
        // and max 100, a value of 130 becomes 100.
        float clamped = max > min ? Math.max(min, Math.min(max, value)) : min;
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        // Programmatic calls report only real changes. Touches report every event, even when the
        // value stays the same.
        if ((changed || fromUser) && listener != null) {
            SeekParams params = new SeekParams();
            params.progress = getProgress();
            params.progressFloat = getProgressFloat();
            params.value = new BigDecimal(progress).setScale(decimalScale, RoundingMode.HALF_UP).toPlainString();
            listener.onSeeking(params);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbSize / 2f;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbSize / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = thumbSize + getPaddingTop() + getPaddingBottom();
        if (tickTexts != null) {
            // Leaves one and a half text heights below the thumb for the tick texts; with 36px
            // text that adds 54px.
            height += (int) (textPaint.getTextSize() * 1.5f);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = trackStart();
        float end = trackEnd();
        float centerY = getPaddingTop() + thumbSize / 2f;
        // The fraction of the way from min to max; with an empty range the thumb sits at the
        // start.
        float ratio = max > min ? (progress - min) / (max - min) : 0f;
        float thumbX = start + (end - start) * ratio;
        paint.setStrokeWidth(trackSize);
        paint.setColor(trackBackgroundColor);
        canvas.drawLine(start, centerY, end, centerY, paint);
        paint.setColor(trackProgressColor);
        canvas.drawLine(start, centerY, thumbX, centerY, paint);
        int marks = tickTexts != null ? tickTexts.length : ticksCount;
        // At least two marks are needed to space them out. With 5 marks on a track from 0 to 400,
        // they fall at 0, 100, 200, 300 and 400.
        for (int i = 0; i < marks && marks > 1; i++) {
            float x = start + (end - start) * i / (marks - 1);
            // The paint still has the progress colour set above, so marks are drawn in it with the
            // track thickness as their radius.
            canvas.drawCircle(x, centerY, trackSize, paint);
            if (tickTexts != null) {
                // The text baseline sits 1.2 text sizes below the thumb's bottom edge.
                canvas.drawText(tickTexts[i], x, centerY + thumbSize / 2f + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, centerY, thumbSize / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also refuses touches when the view is too narrow to hold a track, which would otherwise
        // divide by zero below.
        if (!userSeekable || !isEnabled() || trackEnd() <= trackStart()) {
            return false;
        }
        float ratio = (event.getX() - trackStart()) / (trackEnd() - trackStart());
        // Touches beyond either end clamp to min or max. With a track from 20 to 420, min 0 and
        // max 100, x = 120 gives a ratio of 0.25 and a value of 25.
        float value = min + (max - min) * Math.max(0f, Math.min(1f, ratio));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the gesture while the thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                changeProgress(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                changeProgress(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release position is applied before onStopTrackingTouch, so the listener sees
                // the final value first.
                changeProgress(value, true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }
}
