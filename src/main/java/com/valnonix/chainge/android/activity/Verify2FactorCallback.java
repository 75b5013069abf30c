package com.valnonix.chainge.android.activity;

import android.view.View;

import app.popup.ShareListener;

class Verify2FactorCallback implements ShareListener {
    final Verify2FactorActivity activity;

    @Override
    public void onCancel() {

    }

    @Override
    public void onSelect(String code) {
        // The input is disabled before the code is checked, so it cannot trigger a second check.
        activity.codeInput.setDefBg();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.codeInput.setEnabled(false);
        activity.submitVerifyCode(code);
    }

    Verify2FactorCallback(Verify2FactorActivity activity) {
        this.activity = activity;
    }
}
