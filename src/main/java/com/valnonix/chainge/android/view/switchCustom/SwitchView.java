/*
 * A two-part toggle drawn on a canvas: a rounded background bar, a rounded thumb covering half the
 * inner width, and a label centred in each half. The constructor reads colors, labels, padding,
 * duration and the initial state from XML attributes. onMeasure fixes the size and calls
 * calculateLayout, which derives the positions onDraw uses. A click calls setChecked, which
 * recolors the thumb and labels, slides the thumb between 0 and slideRange with a ValueAnimator,
 * and runs the Action listener right after the animation starts.
 */
package com.valnonix.chainge.android.view.switchCustom;

import app.callback.Action;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valnonix.chainge.android.R;

public class SwitchView extends View implements View.OnClickListener {
    private AnimatorSet animatorSet;
    private ValueAnimator slideAnimator;
    private ObjectAnimator textLeftColorAnimator;
    private ObjectAnimator textRightColorAnimator;
    private ObjectAnimator clickColorAnimator;

    private Paint backgroundPaint;
    private Paint thumbPaint;
    private Paint leftTextPaint;
    private Paint rightTextPaint;

    private RectF thumbRect;
    private Path thumbPath;
    private Path backgroundPath;
    /**
     * Opaque white; the fallback for the background and for the two state-specific label colors.
     */
    int defaultColor = Color.rgb(255, 255, 255);

    private String leftText;
    private String rightText;

    private float leftTextX;
    private float leftTextY;
    private float rightTextX;
    private float rightTextY;

    private boolean checked;
    private int animationDuration;
    private String clickColor;
    /**
     * Color strings hold ARGB ints written by String.valueOf, so they are read back with
     * Integer.parseInt; opaque white is stored as "-1".
     */
    private String textLeftColor;
    private String textRightColor;
    private String uncheckedClickColor;
    private String checkedClickColor;
    private String uncheckedLeftTextColor;
    private String checkedRightTextColor;

    private int backgroundColor;
    private Action checkedListener;

    private float padding;
    /**
     * Half the inner width, used both as the thumb width and as its farthest offset; with width
     * 200 and padding 4 it is (200 - 8) / 2 = 96.
     */
    private float slideRange;

    private float width;
    private float height;
    /**
     * Start points for the next slide: animateSlide uses thumbStartX when checking and thumbEndX
     * when unchecking.
     */
    private float thumbStartX;
    private float thumbEndX;

    /**
     * At either end the pair resets to the full span 0..slideRange. Mid-flight both take the
     * current value, so a reversal starts where the thumb is: unchecking at 40 of 96 animates from
     * 40 to 0.
     */
    private void onSlideAnimationUpdate(ValueAnimator animation) {
        if ((float) animation.getAnimatedValue() == 0f || (float) animation.getAnimatedValue() == slideRange) {
            thumbStartX = 0;
            thumbEndX = slideRange;
        } else {
            thumbStartX = (float) animation.getAnimatedValue();
            thumbEndX = (float) animation.getAnimatedValue();
        }

        // Rebuilds thumbPath at the new offset; invalidate then schedules onDraw.
        setThumbPosition((float) animation.getAnimatedValue());
        invalidate();
    }

    private void updateClickColor() {
        if (isChecked() == false) {
            setClickColor(Integer.parseInt(uncheckedClickColor));
        } else {
            setClickColor(Integer.parseInt(checkedClickColor));
        }
    }

    /**
     * The label under the thumb gets its state-specific color (by default white), and the other
     * label gets its plain color (by default black).
     */
    private void updateTextColors() {
        if (!isChecked()) {
            leftTextPaint.setColor(Integer.parseInt(uncheckedLeftTextColor));
            rightTextPaint.setColor(Integer.parseInt(textRightColor));
        } else {
            rightTextPaint.setColor(Integer.parseInt(checkedRightTextColor));
            leftTextPaint.setColor(Integer.parseInt(textLeftColor));
        }
    }

    private void calculateLayout() {
        slideRange = (width - padding * 2) / 2;
        if (!isChecked()) {
            setThumbPosition(0f);
        } else {
            setThumbPosition(slideRange);
        }

        // With zero inset and width passed as the span, the background covers 0..width by
        // 0..height.
        buildRoundRect(backgroundPath, 0, width, 0f);
        // Centres the left label in the first half: with slideRange 96, a text 40 wide and padding
        // 4, x = 28 + 4 = 32; the right label gets 96 + 4 + 28 = 128.
        leftTextX = (slideRange - leftTextPaint.measureText(leftText)) / 2 + padding;
        rightTextX = slideRange + padding + (slideRange - rightTextPaint.measureText(rightText)) / 2;
        Paint.FontMetrics leftFontMetrics = leftTextPaint.getFontMetrics();
        // Ascent is negative, so shifting the baseline by (|ascent| - descent) / 2 below the
        // middle centres the glyphs vertically: height 40, ascent -13, descent 3 gives 20 + 5 =
        // 25.
        leftTextY = height / 2 + (Math.abs(leftFontMetrics.ascent) - leftFontMetrics.descent) / 2;
        Paint.FontMetrics rightFontMetrics = rightTextPaint.getFontMetrics();
        rightTextY = height / 2 + (Math.abs(rightFontMetrics.ascent) - rightFontMetrics.descent) / 2;
        thumbStartX = 0;
        thumbEndX = slideRange;
    }

    /**
     * Must run after initAttributes, because it reads backgroundColor and the stored color
     * strings.
     */
    private void initPaints() {
        animatorSet = new AnimatorSet();
        slideAnimator = new ValueAnimator();

        // Property names resolve by reflection to setTextLeftColor, setTextRightColor and
        // setClickColor on this view.
        textLeftColorAnimator = new ObjectAnimator();
        textLeftColorAnimator.setTarget(this);
        textLeftColorAnimator.setPropertyName("textLeftColor");

        textRightColorAnimator = new ObjectAnimator();
        textRightColorAnimator.setTarget(this);
        textRightColorAnimator.setPropertyName("textRightColor");

        clickColorAnimator = new ObjectAnimator();
        clickColorAnimator.setTarget(this);
        clickColorAnimator.setPropertyName("clickColor");

        thumbRect = new RectF();
        thumbPath = new Path();
        backgroundPath = new Path();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        thumbPaint = new Paint();

        // Placed after thumbPaint exists, because setClickColor writes into it.
        updateClickColor();

        thumbPaint.setAntiAlias(true);

        leftTextPaint = new Paint();
        leftTextPaint.setTextSize(sp2px(14));
        leftTextPaint.setAntiAlias(true);

        rightTextPaint = new Paint();
        rightTextPaint.setTextSize(sp2px(14));
        rightTextPaint.setAntiAlias(true);
        updateTextColors();
    }

    private void animateSlide() {
        // A running set is cancelled so that two animations never drive the thumb at once.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        if (isChecked()) {
            slideAnimator.setFloatValues(thumbStartX, slideRange);
        } else {
            slideAnimator.setFloatValues(thumbEndX, 0f);
        }
        // slideAnimator is reused across toggles, so the old listener is removed to avoid
        // duplicate updates.
        slideAnimator.removeAllUpdateListeners();
        slideAnimator.addUpdateListener(animation -> onSlideAnimationUpdate(animation));
        animatorSet.play(slideAnimator);
        animatorSet.setDuration(animationDuration);
        animatorSet.start();
    }

    /**
     * Attributes are read by fixed index, which must match the attribute order in
     * R.styleable.SwitchView; both thumb colors default to rgb(34, 139, 34).
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchView);
        backgroundColor = typedArray.getColor(0, defaultColor);
        uncheckedClickColor = String.valueOf(typedArray.getColor(1,
                Color.rgb(34, 139, 34)));
        checkedClickColor = String.valueOf(typedArray.getColor(2,
                Color.rgb(34, 139, 34)));
        textLeftColor = String.valueOf(typedArray.getColor(7,
                Color.rgb(0, 0, 0)));
        textRightColor = String.valueOf(typedArray.getColor(10,
                Color.rgb(0, 0, 0)));
        uncheckedLeftTextColor = String.valueOf(typedArray.getColor(6,
                defaultColor));
        checkedRightTextColor = String.valueOf(typedArray.getColor(9,
                defaultColor));
        checked = typedArray.getBoolean(3, false);
        // Missing labels become empty so that measureText and drawText never receive null.
        leftText = typedArray.getString(5);
        if (leftText == null) {
            leftText = "";
        }
        rightText = typedArray.getString(8);
        if (rightText == null) {
            rightText = "";
        }
        // Defaults are 4dp of padding and 300 ms of animation.
        padding = typedArray.getDimension(4, dp2px(4));
        animationDuration = typedArray.getInteger(11, 300);
        typedArray.recycle();
    }

    /**
     * Horizontal span is padding + slideDistance to slideRange + padding + slideDistance, and the
     * corner radius height / 2 gives pill ends; a checked thumb with padding 4, range 96 and
     * distance 96 spans 100..196 of 200.
     */
    private void buildRoundRect(Path path, float padding, float slideRange, float slideDistance) {
        thumbRect.set(0f + padding + slideDistance, 0f + padding, slideRange + padding + slideDistance,
                height - padding);
        // rewind clears the previous shape; without it each rebuild would add another rectangle.
        path.rewind();
        path.addRoundRect(thumbRect, height / 2, height / 2, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPath(backgroundPath, backgroundPaint);
        canvas.drawPath(thumbPath, thumbPaint);
        canvas.drawText(leftText, leftTextX, leftTextY, leftTextPaint);
        canvas.drawText(rightText, rightTextX, rightTextY, rightTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        float heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension((int) width, (int) height);
        calculateLayout();
    }

    public boolean isChecked() {
        return checked;
    }

    public String getClickColor() {
        return clickColor;
    }

    /**
     * The String form goes through Color.parseColor, for example "#228B22"; the int form is
     * applied as is.
     */
    public void setClickColor(String color) {
        thumbPaint.setColor(Color.parseColor(color));
    }

    public void setClickColor(int color) {
        thumbPaint.setColor(color);
    }

    public String getTextLeftColor() {
        return textLeftColor;
    }

    public String getTextRightColor() {
        return textRightColor;
    }

    /**
     * The view registers itself as click listener in the constructor.
     */
    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    public void setOnClickCheckedListener(Action listener) {
        checkedListener = listener;
    }

    /**
     * Setting the current value returns early, with no animation and no listener call.
     */
    public void setChecked(boolean checked) {
        if (checked == this.checked) {
            return;
        }

        this.checked = checked;
        updateClickColor();
        updateTextColors();
        animateSlide();

        if (checkedListener != null) {
            checkedListener.run();
        }
    }

    public void setTextLeftColor(String color) {
        leftTextPaint.setColor(Color.parseColor(color));
    }

    public void setTextRightColor(String color) {
        rightTextPaint.setColor(Color.parseColor(color));
    }

    /**
     * Adding 0.5 before truncation rounds to nearest: 14sp at scaledDensity 2.0 gives 28.5, which
     * truncates to 28.
     */
    public int sp2px(float spValue) {
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must load before initPaints, which uses them.
     */
    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initPaints();
        setOnClickListener(this);
    }

    private void setThumbPosition(float slideDistance) {
        buildRoundRect(thumbPath, padding, slideRange, slideDistance);
    }

    /**
     * Same rounding as sp2px: 4dp at density 3 gives 12.5, which truncates to 12.
     */
    private int dp2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
