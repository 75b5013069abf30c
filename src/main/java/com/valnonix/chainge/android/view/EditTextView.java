/*
 * Passes the release of the back key to a listener before the input method sees it, then lets the
 * default pre-IME handling run unchanged.
 */
package com.valnonix.chainge.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that tells its listener when the back key closes the soft keyboard.
 */
public class EditTextView extends AppCompatEditText {

    public interface OnKeyBoardHideListener {
        void onKeyBoardHide(int keyCode, KeyEvent event);
    }

    private OnKeyBoardHideListener keyBoardHideListener;

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        this.keyBoardHideListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees keys before the keyboard consumes them. Only the up action of back is
        // reported, so each press gives one call.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBoardHideListener != null) {
            keyBoardHideListener.onKeyBoardHide(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
