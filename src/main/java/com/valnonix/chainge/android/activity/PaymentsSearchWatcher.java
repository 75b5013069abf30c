/*
 * Toggles views on the payments screen between an empty state and a typed state after every edit
 * to the watched text field.
 */
package com.valnonix.chainge.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PaymentsSearchWatcher implements TextWatcher {
    final PaymentsMainActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text shows the asset icon and sets step 0. Any text, even a single space, hides
        // that icon and shows the scan icon, asset name label and scan divider with step 1.
        activity.assetIconView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.GONE);
        activity.scanIconView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        activity.updateStepState(TextUtils.isEmpty(s.toString()) ? 0 : 1);
        activity.assetNameLabel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        activity.scanDivider.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }

    PaymentsSearchWatcher(PaymentsMainActivity activity) {
        this.activity = activity;
    }
}
