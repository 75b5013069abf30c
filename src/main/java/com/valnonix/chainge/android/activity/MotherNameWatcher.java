/*
 * After each edit, motherName on the KYC activity is updated before updateSubmitState runs, so the
 * submit check sees the new value.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed mother's name and refreshes the submit button.
 */
class MotherNameWatcher implements TextWatcher {
    final VirtualKYCActivity activity;

    MotherNameWatcher(VirtualKYCActivity activity) {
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
        // Trimming turns an entry of only spaces into an empty string.
        activity.motherName = s.toString().trim();
        activity.updateSubmitState();
    }
}
