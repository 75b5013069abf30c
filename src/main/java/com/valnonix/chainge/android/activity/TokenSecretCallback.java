package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

/**
 * Callback for {@link UserLoginActivity}. On success, passes the code 200
 * and the returned string to the activity.
 */
class TokenSecretCallback implements ResultCallback<String> {

    final UserLoginActivity activity;

    TokenSecretCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The code is always 200, and the returned string is passed on as is.
        activity.finishWithResult(200, result);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failure only shows the code and message. The activity is not finished.
        ToastUtils.showToast(code + AppStringDecoder.decode(-166084112958669L) + msg);
    }
}
