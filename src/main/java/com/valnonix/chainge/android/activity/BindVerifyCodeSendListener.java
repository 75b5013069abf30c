/*
 * When onSelect delivers a string, resets the code input's background, shows progress and disables
 * the input. It then verifies that string as an email code when bindType is 1, or as a phone code
 * otherwise. Cancel does nothing.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

import app.popup.ShareListener;

class BindVerifyCodeSendListener implements ShareListener {
    final BindVerifyCodeActivity activity;

    @Override
    public void onSelect(String url) {
        activity.codeInput.setDefBg();
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.codeInput.setEnabled(false);

        if (activity.bindType == 1) {
            activity.verifyEmailCode(url);
        } else {
            activity.verifyPhoneCode(url);
        }
    }

    @Override
    public void onCancel() {
    }

    BindVerifyCodeSendListener(BindVerifyCodeActivity activity) {
        this.activity = activity;
    }
}
