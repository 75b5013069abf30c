/*
 * Copies the trimmed year-of-birth text into the KYC activity after each edit, then asks the
 * activity to recompute its submit state.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed year of birth and refreshes the submit button.
 */
class BirthYearWatcher implements TextWatcher {
    final VirtualKYCActivity activity;

    BirthYearWatcher(VirtualKYCActivity activity) {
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
        // Trimming means input of only spaces is stored as an empty string.
        activity.birthYear = s.toString().trim();
        activity.updateSubmitState();
    }
}
