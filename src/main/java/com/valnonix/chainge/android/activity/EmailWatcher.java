package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.AppUtils;

/**
 * Keeps the typed email address and lets Next respond only while it is a valid address.
 */
class EmailWatcher implements TextWatcher {
    final MobileInputActivity activity;

    EmailWatcher(MobileInputActivity activity) {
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
        activity.phoneNumber = s.toString().trim();
        activity.setNextEnabled(AppUtils.isEmail(activity.phoneNumber));
    }
}
