package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed last name and refreshes the submit button.
 */
class LastNameTextWatcher implements TextWatcher {
    final HardwareShippingActivity activity;

    LastNameTextWatcher(HardwareShippingActivity activity) {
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
        activity.lastName = s.toString().trim();
        activity.refreshSubmitState();
    }
}
