package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed first name and refreshes the submit button.
 */
class FirstNameWatcher implements TextWatcher {
    final VirtualKYCActivity activity;

    FirstNameWatcher(VirtualKYCActivity activity) {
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
        activity.firstName = s.toString().trim();
        activity.updateSubmitState();
    }
}
