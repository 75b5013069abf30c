package com.valnonix.chainge.android.activity;

import android.view.View;

import app.popup.ShareListener;

class Verify2FactorCallback implements ShareListener {
    final Verify2FactorActivity activity;

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelect(String str) {
        // Submit is disabled before wallet creation starts, so the button cannot trigger a second
        // one.
        activity.submitButton.setDefBg();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.submitButton.setEnabled(false);
        activity.createHdWalletWithCallback(str);
    }

    Verify2FactorCallback(Verify2FactorActivity activity) {
        this.activity = activity;
    }
}
