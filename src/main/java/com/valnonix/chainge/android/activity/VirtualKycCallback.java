/*
 * Continues the virtual KYC flow after the activity's request returns. Success hides the loading
 * indicator and opens VerifyEmailCodeActivity, passing the activity's model as JSON and its email
 * as extras. Failure hides the loading indicator and passes the code and message to
 * parseJsonObject.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

class VirtualKycCallback implements ResultCallback<Object> {
    final VirtualKYCActivity activity;

    VirtualKycCallback(VirtualKYCActivity virtualKYCActivity) {
        this.activity = virtualKYCActivity;
    }

    @Override
    public void onSuccess(Object result) {
        this.activity.hideLoading();
        Intent intent = new Intent();
        // The model and email are read from the activity when the reply arrives, not when the
        // request was sent, so edits made in between are what get passed on.
        intent.putExtra(AppStringDecoder.decode(-168433460069581L), JsonUtils.toJsonString(this.activity.railoneModel));
        intent.putExtra(AppStringDecoder.decode(-168407690265805L), this.activity.email);
        intent.setClass(this.activity, VerifyEmailCodeActivity.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.hideLoading();
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-170606713521357L) + message);
    }
}
