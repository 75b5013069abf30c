/*
 * Row of one-character numeric boxes for entering a verification code, built once in the
 * constructor from styled attributes and the screen width. The view is the shared TextWatcher and
 * key listener of every box, so its callbacks cannot tell which box fired and rely on currentIndex
 * instead. Typing moves currentIndex forward, and delete on an empty box moves it back and clears
 * the previous box. After a nonempty edit the first empty box takes focus, and once all boxes hold
 * a character the listener's onSelect gets the joined code. Emptying a box calls onCancel.
 */
package com.valnonix.chainge.android.common;

import app.popup.ShareListener;
import app.util.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import java.util.ArrayList;
import java.util.List;

public class VerificationCodeInput extends LinearLayout implements TextWatcher,
        View.OnKeyListener {
    private int codeLength = 6;
    private int boxWidth = 60;
    private int boxHeight = 60;
    private int paddingStart = 30; // spacing on the left
    private int paddingEnd = 30;// spacing on the right
    private int spacing = 14; // spacing between boxes
    private int topMargin = 14;
    private String text = "";
    private Drawable focusedBackground = null;
    private Drawable defaultBackground = null;
    private boolean hidden = false;
    private boolean autoAdvance = false;
    /**
     * Box i is added at child index i, so editTexts.get(i) and getChildAt(i) are the same view.
     */
    private List<EditText> editTexts = new ArrayList<EditText>();
    /**
     * Active box: onTextChanged raises it and onKey lowers it, and both keep it within 0 to
     * codeLength minus 1.
     */
    private int currentIndex = 0;
    private int textColor = Color.BLACK; // text color
    private int hintColor = Color.BLACK; // hint color
    private int textSize = 30; // text size in sp
    // error and success styles
    private Drawable errorBackground = null;
    private Drawable successBackground = null;
    private int errorTextColor = Color.RED;
    private int successTextColor = Color.BLUE;
    private ShareListener listener;
    private Typeface typeface;
    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by raw index, and an absent value falls back to the second argument.
        // Absent drawables and the absent string come back null.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.vericationCodeInput);

        codeLength = styledAttrs.getInt(11, 6);
        // The default spacing here is 0, not the field's initial 14.
        spacing = styledAttrs.getDimensionPixelSize(2, 0);
        topMargin = styledAttrs.getDimensionPixelSize(4, 0);
        paddingStart = styledAttrs.getDimensionPixelSize(1, 30);
        paddingEnd = styledAttrs.getDimensionPixelSize(0, 30);
        focusedBackground = styledAttrs.getDrawable(7);
        defaultBackground = styledAttrs.getDrawable(8);
        text = styledAttrs.getString(10);
        boxWidth = styledAttrs.getDimensionPixelSize(5, boxWidth);
        boxHeight = styledAttrs.getDimensionPixelSize(3, boxHeight);
        textColor = styledAttrs.getColor(13, Color.BLACK);
        hintColor = styledAttrs.getColor(15, Color.BLACK);
        textSize = styledAttrs.getInteger(17, 30);
        errorBackground = styledAttrs.getDrawable(6);
        successBackground = styledAttrs.getDrawable(9);
        errorTextColor = styledAttrs.getColor(14, Color.RED);
        successTextColor = styledAttrs.getColor(18, Color.BLUE);
        autoAdvance = styledAttrs.getBoolean(16, true);
        styledAttrs.recycle();
        typeface = Typeface.createFromAsset(context.getAssets(), "font/heebo_light.ttf");
        int width = AppUtils.getScreenWidth(context);
        if (width > 0) {
            // For codes longer than 4, the screen width decides the box width. For example, width
            // 1080, padding 30 and 30, spacing 14 and 6 boxes give (1080 - (60 + 84)) / 6 = 156
            // px. Shorter codes keep the attribute width.
            if (codeLength > 4) {
                boxWidth = (width - (paddingStart + paddingEnd + codeLength * spacing)) / codeLength;
            }
        }

        createBoxes();
    }

    /**
     * Uses the focused drawable when b is true and the default one otherwise. A null drawable
     * leaves the current background as it is.
     */
    private void applyFocusStyle(EditText e, boolean b) {
        if (defaultBackground != null && !b) {
            e.setBackground(defaultBackground);
        } else if (focusedBackground != null && b) {
            e.setBackground(focusedBackground);
        }
        e.setTextColor(textColor);
    }

    // dynamically generate boxes
    private void createBoxes() {
        for (int i = 0; i < codeLength; i++) {
            EditText editText = new EditText(getContext());

            LayoutParams params = new LayoutParams(boxWidth, boxHeight);
            params.topMargin = params.bottomMargin = topMargin;
            params.rightMargin = spacing;
            params.gravity = Gravity.CENTER_VERTICAL;

            editText.setOnKeyListener(this);

            // Only box 0 starts with the focused style and focus, which matches currentIndex
            // starting at 0.
            if (i == 0) {
                applyFocusStyle(editText, true);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            } else {
                applyFocusStyle(editText, false);
            }

            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each box holds one character, which is why onTextChanged treats an insertion at
            // start 0 as a filled box.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    1)});
            editText.setId(i);
            editText.setEms(1);
            editText.addTextChangedListener(this);
            editText.setTextColor(textColor);
            editText.setHint("");
            editText.setHintTextColor(hintColor);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            editText.setTypeface(typeface);
            addView(editText, i);
            editTexts.add(editText);
        }
    }

    // spread out the input by giving first empty views focus
    private void requestFocusOnEmpty() {
        // If every box is filled, focus stays where it is.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            EditText editText = (EditText) getChildAt(i);
            if (editText.getText().length() < 1) {
                editText.requestFocus();
                return;
            }
        }
    }

    /**
     * Reads the first codeLength children in order and stops at the first empty one, so onSelect
     * fires only when all are filled. For example, boxes holding 1 to 6 yield "123456".
     */
    private void checkComplete() {
        StringBuilder sb = new StringBuilder();
        boolean isComplete = true;
        EditText editText;
        String editTextContent;
        for (int i = 0, n = codeLength; i < n; i++) {
            editText = (EditText) getChildAt(i);
            editTextContent = editText.getText().toString();
            if (editTextContent.length() == 0) {
                isComplete = false;
                break;
            }
            sb.append(editTextContent);
        }
        if (isComplete) {
            if (listener != null) {
                listener.onSelect(sb.toString());
            }
        }

    }

    // clear all views
    public void clear() {
        // Resets text, colors, size and font. Backgrounds keep their values; the active index and
        // focus return to the first box.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            EditText editText = (EditText) getChildAt(i);
            editText.setTextColor(textColor);
            // Each box that held a character fires afterTextChanged with empty text, so a set
            // listener gets onCancel for it.
            editText.setText("");
            editText.setHint("");
            editText.setHintTextColor(hintColor);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            editText.setTypeface(typeface);
        }
        currentIndex = 0;
        requestFocusOnEmpty();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = new LayoutParams(getContext(), attrs);
        return params;
    }

    public void setOnCompleteListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Here text is the edited box's content. A box left empty, by backspace, clear or onKey
        // clearing the previous box, reports onCancel.
        if (text.length() == 0) {
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            requestFocusOnEmpty();
            checkComplete();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText editText = (EditText) v;
        // Backspace on an already empty box steps back on key-down unless at box 0. The previous
        // box gets focus and the focused style, and its digit is erased. For example, with
        // currentIndex 3 and box 3 empty, focus goes to box 2 and box 2 is cleared. Returning
        // false lets the box still handle the key.
        if (keyCode == KeyEvent.KEYCODE_DEL
                && editText.getText().length() == 0) {
            int action = event.getAction();
            if (currentIndex != 0) {
                if (action == KeyEvent.ACTION_DOWN) {
                    currentIndex--;
                    editTexts.get(currentIndex).requestFocus();
                    applyFocusStyle(editTexts.get(currentIndex), true);
                    applyFocusStyle(editTexts.get(currentIndex + 1), false);
                    editTexts.get(currentIndex).setText("");
                }
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The given bounds and paddingStart are ignored here. With width 156 and spacing 14,
            // box 2 starts at x 340.
            int left = i * (childWidth + spacing);
            child.layout(left, topMargin, left + childWidth, topMargin
                    + childHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        if (childCount > 0) {
            View child0 = getChildAt(0);
            int childHeight = child0.getMeasuredHeight();
            int childWidth = child0.getMeasuredWidth();
            // The size comes from box 0: width (156 + 14) * 6 + 14 = 1034 in the example, and
            // height is childHeight plus topMargin twice. resolveSize then fits each to the
            // parent's spec. With no children, super's size stands.
            int desiredHeight = childHeight + topMargin * 2;
            int desiredWidth = (childWidth + spacing) * codeLength + spacing;

            setMeasuredDimension(
                    resolveSize(desiredWidth, widthMeasureSpec),
                    resolveSize(desiredHeight, heightMeasureSpec));
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Assumes the edited box is the one at currentIndex, because the watcher is shared. An
        // insertion at start 0 moves focus and the focused style to the next box, except at the
        // last box.
        editTexts.get(currentIndex).setTypeface(typeface);
        if (start == 0 && count >= 1
                && currentIndex != editTexts.size() - 1) {
            currentIndex++;
            editTexts.get(currentIndex).requestFocus();
            applyFocusStyle(editTexts.get(currentIndex), true);
            applyFocusStyle(editTexts.get(currentIndex - 1), false);
        }

    }

    // sets the default view
    public void setDefBg() {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            EditText editText = (EditText) getChildAt(i);
            // Only backgrounds change, and nothing happens without a default drawable.
            if (defaultBackground != null) {
                editText.setBackground(defaultBackground);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    // following methods are for setting result colors and backgrounds
    public void setErrorResult() {
        for (EditText editText : editTexts) {
            // A null error drawable removes the background. The boxes are re-enabled so the code
            // can be typed again.
            editText.setBackground(errorBackground);
            editText.setTextColor(errorTextColor);
            editText.setClickable(true);
            editText.setEnabled(true);
        }
    }

    public void setSuccessResult() {
        for (EditText editText : editTexts) {
            editText.setBackground(successBackground);
            editText.setTextColor(successTextColor);
            editText.setEnabled(false);
        }
    }

    public void setTextVerification(String text) {
        // text needs at least codeLength characters, or charAt throws
        // StringIndexOutOfBoundsException. Each setText runs the shared watcher, so once the last
        // box is filled checkComplete passes the code to onSelect.
        for (int i = 0; i < codeLength; i++) {
            EditText editText = (EditText) getChildAt(i);
            editText.setText(String.valueOf(text.charAt(i)));
            if (defaultBackground != null) {
                editText.setBackground(defaultBackground);

                // Puts the cursor after the single character, only when a default background
                // exists.
                editText.setSelection(1);
            }
        }
    }

}
