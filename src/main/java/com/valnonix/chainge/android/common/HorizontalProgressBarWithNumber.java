/*
 * Extends ProgressBar to draw a horizontal line with the progress number and a percent sign riding
 * on it. The part left of the text uses the reached color and the part right of it uses the
 * unreached color. The constructor reads colors, bar heights, text size, gap and visibility from
 * XML, falling back to the field defaults. onMeasure stores contentWidth, the width inside the
 * horizontal padding, which onDraw uses to place the text at the progress position. Height wraps
 * to the taller of the bars and the text unless it is fixed exactly.
 */
package com.valnonix.chainge.android.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.valnonix.chainge.android.R;

public class HorizontalProgressBarWithNumber extends ProgressBar{

    protected Paint paint = new Paint();
    protected int textColor = 0xFFFC00D1;
    /**
     * Field initializers run after the ProgressBar constructor, so getResources is available for
     * these conversions.
     */
    protected int textSize = sp2px(10);
    protected int textOffset = dp2px(10);
    protected int reachedHeight = dp2px(2);
    protected int reachedColor = 0xFFFC00D1;
    protected int unreachedColor = 0xFFD3D6DA;
    protected int unreachedHeight = dp2px(2);

    /**
     * Set in onMeasure and read in onDraw, so drawing depends on an earlier measure pass.
     */
    protected int contentWidth;

    protected boolean textVisible = true;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private void initAttrs(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        textColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, 0xFFFC00D1);
        // Each default comes from the field value already converted to pixels.
        textSize = (int)typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);

        // The reached bar defaults to the text color just read, not to a fixed color.
        reachedColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, 0xFFD3D6DA);
        reachedHeight = (int)typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedHeight);
        unreachedHeight = (int)typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedHeight);

        textOffset = (int)typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textOffset);

        // Any nonzero value hides the text; 0 or an absent attribute keeps it visible.
        int textVisible = typedArray.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if(textVisible != 0){
            this.textVisible = false;
        }
        typedArray.recycle();
    }

    protected int sp2px(int sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected int dp2px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding edge at vertical center, so the bars are drawn at
        // y=0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean noNeedRightBar = false;
        float progressRatio = getProgress() * 1.0f / getMax();
        // radius is the x position of the progress, truncated to whole pixels; for example,
        // progress 50 of max 100 across 300 px gives 150.
        float radius = (int) (contentWidth * progressRatio);
        // The text is the raw progress value followed by "%".
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        // Half of descent+ascent is negative, and drawing the baseline at its negation centers the
        // text on y=0.
        float textHeight = (paint.descent() + paint.ascent()) / 2.0f;

        // If the text would run past the end, it is pulled back to end at contentWidth and the
        // unreached bar is dropped. For example, 300 px at progress 95 gives 285, and a 30 px text
        // moves it to 270.
        if (radius + textWidth > contentWidth) {
            radius = contentWidth - textWidth;
            noNeedRightBar = true;
        }

        // The reached bar stops half the gap before the text, and nothing is drawn when that end
        // is not positive.
        float endX = radius - textOffset / 2;
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        if (this.textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, radius, -textHeight, paint);
        }

        if(!noNeedRightBar){
            // The unreached bar starts half the gap after the text's right edge.
            float textStart = radius+ textOffset /2 + textWidth;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedHeight);
            canvas.drawLine(textStart, 0, contentWidth, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Width always takes the spec size, whatever its mode; only the height is computed.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measureHeight(heightMeasureSpec));
        contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    private int measureHeight(int heightSpec){
        int result = 0;
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // For UNSPECIFIED or AT_MOST, height is the padding plus the tallest of the two bars and
        // the text; AT_MOST then caps it at the given size.
        if(mode != MeasureSpec.EXACTLY){
            float textHeight = paint.descent() - paint.ascent();
            result = (int)(getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedHeight, unreachedHeight), Math.abs(textHeight)));
            if(mode == MeasureSpec.AT_MOST){
                result = Math.min(result, size);
            }
        }else{
            result = size;
        }
        return result;
    }
}
