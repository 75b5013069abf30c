package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.AppUtils;

/**
 * Keeps the typed email address and lets the verify button respond only while it is a valid address.
 */
class EmailTextWatcher implements TextWatcher {
    final BindEmailActivity activity;

    EmailTextWatcher(BindEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.email = s.toString().trim();
        activity.updateButtonState(AppUtils.isEmail(activity.email));
    }
}
