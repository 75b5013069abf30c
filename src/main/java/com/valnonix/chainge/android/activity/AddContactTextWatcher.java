/*
 * Keeps the look of AddContactActivity's input field in step with its text after every edit. An
 * empty field gets the plain background and the barcode icon, while any text switches to the
 * outlined background and a close icon. The before and during callbacks do nothing.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnonix.chainge.android.R;

class AddContactTextWatcher implements TextWatcher {
    final AddContactActivity activity;

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness matters here, so a single space counts as text and shows the close icon.
        if (TextUtils.isEmpty(s.toString())) {
            activity.captchaButton.setBackgroundResource(R.drawable.white_rect_12);
            activity.pinDot2.setImageResource(R.drawable.ic_barcode);
        } else {
            activity.captchaButton.setBackgroundResource(R.drawable.white_fill_black_stroke_rect_6);
            activity.pinDot2.setImageResource(R.drawable.ic_close);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    AddContactTextWatcher(AddContactActivity owner) {
        activity = owner;
    }
}
