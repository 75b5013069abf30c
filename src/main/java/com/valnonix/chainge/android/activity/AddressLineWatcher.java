/*
 * Copies the trimmed text of an address field into the activity that built the watcher after every
 * edit, then asks that activity to refresh its submit state. Each constructor sets one activity
 * field and leaves the other null.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed address line and refreshes the submit button, on the KYC form or on the shipping form.
 */
class AddressLineWatcher implements TextWatcher {
    final VirtualKYCActivity activity;
    final HardwareShippingActivity shippingActivity;

    AddressLineWatcher(VirtualKYCActivity activity) {
        this.activity = activity;
        this.shippingActivity = null;
    }

    AddressLineWatcher(HardwareShippingActivity activity) {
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
        // A null KYC activity means the shipping constructor ran, so the shipping activity is used
        // instead; the two activities name their refresh methods differently.
        if (activity != null) {
            activity.addressLine = s.toString().trim();
            activity.updateSubmitState();
        } else {
            shippingActivity.addressLine = s.toString().trim();
            shippingActivity.refreshSubmitState();
        }
    }
}
