/*
 * Checks a re-entered passcode against the activity's pinCode and reports the outcome.
 */
package com.valnonix.chainge.android.activity;

import android.text.TextUtils;

import app.popup.ShareListener;

class RePassCodeCallback implements ShareListener {
    final RePassCodeActivity activity;

    @Override
    public void onCancel() {
    }

    RePassCodeCallback(RePassCodeActivity rePassCodeActivity) {
        this.activity = rePassCodeActivity;
    }

    @Override
    public void onSelect(String enteredCode) {
        // The input's background is reset first, so only the success or error marking of this
        // attempt shows.
        this.activity.codeInput.setDefBg();
        if (TextUtils.equals(this.activity.pinCode, enteredCode)) {
            this.activity.codeInput.setSuccessResult();
            this.activity.onPassCodeComplete(true, this.activity.walletName, enteredCode);
            return;
        }
        // A mismatch still reaches onPassCodeComplete, with false, the wallet name and the entered
        // code.
        this.activity.codeInput.setErrorResult();
        this.activity.onPassCodeComplete(false, this.activity.walletName, enteredCode);
    }
}
