/*
 * Builds pinLength single-character EditText boxes from XML attributes. Each box gets a text
 * watcher, key listener, focus listener and click listener, and all of them call back into this
 * view with the box index. Only the first box starts enabled; later boxes are enabled as focus
 * moves forward through posted runnables, and are disabled again on backspace. The owning screen
 * resets, marks or refocuses the row through clearInput, showError and showKeyboard, and reads it
 * through getValue.
 */
package com.valnonix.chainge.android.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valnonix.chainge.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of one-character boxes for a passcode. Typing a character moves to the next box, delete on
 * an empty box goes back one, and filling the last box hands the whole passcode to the listener.
 */
public class PasscodePinview extends LinearLayout {

    public enum InputType {
        TEXT, NUMBER
    }

    public interface OnEditAfterListener {
        void onEditAfter(String passcode);
    }

    /**
     * Boxes are kept in left-to-right order, and the index captured by each listener is the
     * position in this list.
     */
    final List<EditText> editTexts = new ArrayList<>();
    private final int pinLength;
    private final int normalBg;
    private final int focusBg;
    private final int afterBg;
    private OnEditAfterListener editAfterListener;

    public PasscodePinview(Context context) {
        this(context, null);
    }

    public PasscodePinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasscodePinview);
        // When attributes are missing, the view gets 6 boxes, each 40dp square, with 8dp gaps,
        // 18dp text, masked numeric input.
        pinLength = a.getInt(R.styleable.PasscodePinview_pinLength, 6);
        int pinWidth = a.getDimensionPixelSize(R.styleable.PasscodePinview_pinWidth, (int) (40 * density));
        int pinHeight = a.getDimensionPixelSize(R.styleable.PasscodePinview_pinHeight, (int) (40 * density));
        int splitWidth = a.getDimensionPixelSize(R.styleable.PasscodePinview_splitWidth, (int) (8 * density));
        int textSize = a.getDimensionPixelSize(R.styleable.PasscodePinview_textSize, (int) (18 * density));
        boolean password = a.getBoolean(R.styleable.PasscodePinview_password, true);
        // The stored integer indexes InputType.values(), so 0 picks TEXT and 1 picks NUMBER.
        InputType inputType = InputType.values()[a.getInt(R.styleable.PasscodePinview_et_pass_inputType, InputType.NUMBER.ordinal())];
        // The normal background falls back to pinBackground, then to 0. The focus and filled
        // backgrounds fall back to the normal one. A result of 0 makes updateBackground leave the
        // box's default background alone.
        normalBg = a.getResourceId(R.styleable.PasscodePinview_et_normal_bg, a.getResourceId(R.styleable.PasscodePinview_pinBackground, 0));
        focusBg = a.getResourceId(R.styleable.PasscodePinview_et_focus_bg, normalBg);
        afterBg = a.getResourceId(R.styleable.PasscodePinview_et_after_bg, normalBg);
        a.recycle();
        int type;
        switch (InputTypeSwitchMap.$SwitchMap$com$fusion$chainge$android$common$PasscodePinview$InputType[inputType.ordinal()]) {
            case 1:
                type = android.text.InputType.TYPE_CLASS_NUMBER;
                break;
            default:
                type = android.text.InputType.TYPE_CLASS_TEXT;
                break;
        }
        for (int i = 0; i < pinLength; i++) {
            EditText box = new EditText(context);
            LayoutParams params = new LayoutParams(pinWidth, pinHeight);
            // Each gap is split in half between neighbours, with no outer margin at either end.
            // Example: 6 boxes with an 8px split have 4px+4px between each pair, 40px in all.
            params.setMargins(i == 0 ? 0 : splitWidth / 2, 0, i == pinLength - 1 ? 0 : splitWidth / 2, 0);
            box.setLayoutParams(params);
            box.setGravity(Gravity.CENTER);
            box.setPadding(0, 0, 0, 0);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            box.setInputType(type);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if (password) {
                box.setTransformationMethod(new MaskTransformation(this));
            }
            // Only box 0 is enabled at first, so typing always starts from the left.
            box.setEnabled(i == 0);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onBoxChanged(index, s.length() > 0);
                }
            });
            box.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    return onBoxKey(index, keyCode, event);
                }
            });
            box.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    updateBackground(index);
                }
            });
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking any box sends focus to the first empty one. The call is posted so
                    // that it runs after the click has been handled.
                    post(new FocusRunnable(PasscodePinview.this));
                }
            });
            editTexts.add(box);
            addView(box);
            updateBackground(i);
        }
    }

    public void setEditAfterListener(OnEditAfterListener listener) {
        this.editAfterListener = listener;
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : editTexts) {
            value.append(box.getText());
        }
        return value.toString();
    }

    /**
     * A cleared box only refreshes its background. A filled box before the last posts a move to
     * the next box. The last box reports the passcode only when every box holds a character, for
     * example 6 of 6.
     */
    private void onBoxChanged(int index, boolean filled) {
        updateBackground(index);
        if (!filled) {
            return;
        }
        if (index < pinLength - 1) {
            post(new FocusNextRunnable(this, index));
        } else if (editAfterListener != null && getValue().length() == pinLength) {
            editAfterListener.onEditAfter(getValue());
        }
    }

    private boolean onBoxKey(int index, int keyCode, KeyEvent event) {
        // Only a key-down delete on an empty box other than the first is handled. Any other key
        // returns false, so the EditText handles it as usual.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                || index == 0 || editTexts.get(index).length() > 0) {
            return false;
        }
        EditText previous = editTexts.get(index - 1);
        // Clearing the previous box fires its watcher with filled set to false. This box is
        // disabled so that input resumes at the previous one.
        previous.setText("");
        editTexts.get(index).setEnabled(false);
        previous.requestFocus();
        return true;
    }

    private void updateBackground(int index) {
        EditText box = editTexts.get(index);
        // Focus comes first: a focused box shows focusBg whatever it holds, an unfocused filled
        // box shows afterBg, and an empty one shows normalBg.
        int background = box.hasFocus() ? focusBg : box.length() > 0 ? afterBg : normalBg;
        if (background != 0) {
            box.setBackgroundResource(background);
        }
    }

    /**
     * Focuses the first empty box, or the last box when all are filled.
     */
    void focusFirstEmpty() {
        for (EditText box : editTexts) {
            // When every box is filled, the loop reaches the last box and picks it, and that box
            // is enabled before it takes focus.
            if (box.length() == 0 || box == editTexts.get(pinLength - 1)) {
                box.setEnabled(true);
                box.requestFocus();
                return;
            }
        }
    }

    public void clearInput() {
        // Every box is emptied, its error red is reset to black, and only box 0 is left enabled,
        // which is the state right after construction.
        for (int i = pinLength - 1; i >= 0; i--) {
            EditText box = editTexts.get(i);
            box.setText("");
            box.setTextColor(Color.BLACK);
            box.setEnabled(i == 0);
        }
        editTexts.get(0).requestFocus();
    }

    public void showError() {
        for (EditText box : editTexts) {
            box.setTextColor(Color.RED);
        }
    }

    public void showKeyboard() {
        focusFirstEmpty();
        // The keyboard is requested for the child that focusFirstEmpty has just focused.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(getFocusedChild(), InputMethodManager.SHOW_IMPLICIT);
    }
}
