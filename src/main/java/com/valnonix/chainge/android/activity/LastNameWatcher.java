/*
 * Stores the trimmed last name on whichever form built the watcher, then asks that form to refresh
 * its submit button.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed last name and refreshes the submit button, on the KYC form or on the shipping form.
 */
class LastNameWatcher implements TextWatcher {
    /**
     * Each constructor fills one of these two fields and sets the other to null.
     */
    final VirtualKYCActivity activity;
    final HardwareShippingActivity shippingActivity;

    LastNameWatcher(VirtualKYCActivity activity) {
        this.activity = activity;
        this.shippingActivity = null;
    }

    LastNameWatcher(HardwareShippingActivity activity) {
        this.activity = null;
        this.shippingActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null KYC field selects the shipping form. Trimming stores "  Lee " as "Lee" before the
        // submit state is refreshed.
        if (activity != null) {
            activity.lastName = s.toString().trim();
            activity.updateSubmitState();
        } else {
            shippingActivity.lastName = s.toString().trim();
            shippingActivity.refreshSubmitState();
        }
    }
}
