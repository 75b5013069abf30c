/*
 * Handles a completed verification-code entry for VerifyNumberActivity. It resets the input
 * background, shows loading and disables the input to block resubmission. It then submits the code
 * through submitCode when fromType is 1 and through submitVerifyCode otherwise.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

import app.popup.ShareListener;

class VerifyNumberCallback implements ShareListener {
    final VerifyNumberActivity activity;

    /**
     * Cancelling does nothing.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onSelect(String code) {
        activity.verificationCodeInput.setDefBg();
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.verificationCodeInput.setEnabled(false);
        if (activity.fromType == 1) {
            activity.submitCode(code);
        } else {
            activity.submitVerifyCode(code);
        }
    }

    VerifyNumberCallback(VerifyNumberActivity activity) {
        this.activity = activity;
    }
}
