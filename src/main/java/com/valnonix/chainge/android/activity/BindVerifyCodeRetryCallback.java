/*
 * When the server accepts a code, calls onVerifyResult(true) and closes BindVerifyCodeActivity
 * with RESULT_OK. On failure it reports onVerifyResult(false) and leaves the screen open.
 */
package com.valnonix.chainge.android.activity;

import android.app.Activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

class BindVerifyCodeRetryCallback implements ResultCallback<String> {
    final BindVerifyCodeActivity activity;

    @Override
    public void onSuccess(final String object) {
        activity. onVerifyResult(true);
        // The result must be set before finish, or the launching activity would not receive
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        JsonUtils.toJsonString(statusCode + AppStringDecoder.decode(-23650112521421L) + content);
        activity. onVerifyResult(false);
    }

    BindVerifyCodeRetryCallback(BindVerifyCodeActivity activity) {
        this.activity = activity;
    }
}
