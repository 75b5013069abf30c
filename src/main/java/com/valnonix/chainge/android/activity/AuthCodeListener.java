/*
 * Passes a code chosen through a ShareListener to ConfirmAuthCodeActivity, resetting the code
 * input's background before verifying; cancelling does nothing.
 */
package com.valnonix.chainge.android.activity;

import app.popup.ShareListener;

class AuthCodeListener implements ShareListener {

    //指定Activity
    final ConfirmAuthCodeActivity activity;

    AuthCodeListener(final ConfirmAuthCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelect(String data) {
        activity.codeInput.setDefBg();
        activity.verifyCode(data);
    }

    @Override
    public void onCancel() {
    }
}
