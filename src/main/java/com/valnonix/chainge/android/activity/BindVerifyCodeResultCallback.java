/*
 * When the server accepts a code, calls onVerifyResult(true) and closes BindVerifyCodeActivity
 * with RESULT_OK. On failure it calls onVerifyResult(false) and the screen stays open.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

class BindVerifyCodeResultCallback implements ResultCallback<String> {
    final BindVerifyCodeActivity activity;

    @Override
    public void onSuccess(final String object) {
        activity. onVerifyResult(true);
        // The result is set before finish so that it reaches the activity that launched this
        // screen.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        JsonUtils.toJsonString(statusCode + AppStringDecoder.decode(-23753191736525L) + content);
        activity. onVerifyResult(false);
    }

    BindVerifyCodeResultCallback(BindVerifyCodeActivity activity) {
        this.activity = activity;
    }
}
