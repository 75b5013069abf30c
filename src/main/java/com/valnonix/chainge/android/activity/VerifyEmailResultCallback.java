/*
 * Handles the email-code verification reply. Success hides loading, hides the error view and opens
 * BLPCompletedActivity, while failure hides loading.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;
import app.callback2.ResultCallback;

class VerifyEmailResultCallback implements ResultCallback<String> {
    final VerifyEmailCodeActivity activity;

    VerifyEmailResultCallback(VerifyEmailCodeActivity verifyEmailCodeActivity) {
        this.activity = verifyEmailCodeActivity;
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.hideLoading();
        // Only these three codes show the error view; any other failure code leaves it as it was.
        if (code == 12595 || code == 12596 || code == 12597) {
            this.activity.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String result) {
        this.activity.hideLoading();
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.openActivity(BLPCompletedActivity.class);
    }
}
