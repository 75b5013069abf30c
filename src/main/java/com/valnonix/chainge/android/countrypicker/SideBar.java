/*
 * Draws a vertical letter index from A to Z in equal rows and turns touches into letter choices.
 * letterHeight, computed in onSizeChanged, is shared by drawing and hit testing. A press or drag
 * highlights the row under the finger and reports its letter, and lifting the finger clears the
 * highlight and calls onTouchEnd.
 */
package com.valnonix.chainge.android.countrypicker;

import listener.OnLetterChangeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnonix.chainge.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SideBar extends View {
    /**
     * letterHeight is only recomputed on a size change, so editing this list later keeps the old
     * row spacing until the view is resized.
     */
    public final ArrayList<String> letters = new ArrayList<>();
    private Paint paint;
    private OnLetterChangeListener onLetterChangeListener;
    private int viewWidth;
    private int letterHeight;
    private float textHeight;
    private int normalTextColor;
    private int selectedTextColor;
    private int textSize;
    private int selectedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SideBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SideBar, defStyle, 0);

        // Attributes are read by index in the SideBar styleable; the defaults are black, cyan and
        // 24 pixels.
        normalTextColor = a.getColor(0, Color.BLACK);
        selectedTextColor = a.getColor(2, Color.CYAN);
        textSize = a.getDimensionPixelSize(1, 24);
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // Measured before any text size is set on this paint; onDraw measures textHeight again
        // at textSize.
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = (float) Math.ceil(fm.descent - fm.ascent);
        letters.addAll(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is applied on each draw, so a setLetterSize call shows up on the next redraw.
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = (float) Math.ceil(fm.descent - fm.ascent);

        for (int i = 0; i < letters.size(); i++) {
            String l = letters.get(i);
            float textWidth = paint.measureText(l);
            float x = (viewWidth - textWidth) * 0.5f;
            // The baseline sits half a text height below the row centre: with letterHeight 40 and
            // textHeight 20, row 0 is at 30 and row 1 at 70.
            float y = (letterHeight + textHeight) * 0.5f + i * letterHeight;
            // The paint is shared, so the colour is reset for every letter.
            if (i == selectedIndex) {
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(normalTextColor);
            }
            canvas.drawText(l, x, y, paint);
         }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // Integer division: a height of 530 gives 20 per row for 26 letters, and the remaining 10
        // pixels at the bottom stay unused.
        letterHeight = getMeasuredHeight() / letters.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The Y value is truncated before dividing, so y = 95 with letterHeight 20 gives
                // index 4, "E". Drags above or below the strip store an index outside the list,
                // which is not reported and highlights nothing.
                selectedIndex = (int) event.getY() / letterHeight;
                if(selectedIndex >= 0 && selectedIndex <= letters.size() - 1) {
                    if(onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterSelected(letters.get(selectedIndex));
                    }
                }
                invalidate();
            break;

            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                if(onLetterChangeListener != null) {
                    onLetterChangeListener.onTouchEnd();
                }
            break;

            default:

            break;
        }
        // Every event is consumed so the view keeps getting the move and up events of the gesture.
        return true;
    }

    public void setLetterSize(int textSize) {
        // A redraw is skipped when the size is unchanged.
        if(this.textSize == textSize) {
            return;
        }
        this.textSize = textSize;
        invalidate();
    }

    public OnLetterChangeListener getOnLetterChangeListener() {
        return onLetterChangeListener;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }
}
