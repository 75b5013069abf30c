/*
 * Handles the reply to an email verification request for BindEmailActivity. On both outcomes the
 * loading indicator is dismissed through runOnUiThread. On success the Captcha singleton is
 * destroyed and the verify-code screen opens. On failure the server content is shown as a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.netease.nis.captcha.Captcha;

class BindEmailVerifyCallback implements ResultCallback<String> {
    final BindEmailActivity activity;

    private void onEmailVerifySuccessUi() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String object) {
        activity. runOnUiThread(() -> onEmailVerifySuccessUi());
        // The dismissal is posted to the UI thread, so it may run after the destroy and the screen
        // switch that follow.
        Captcha.getInstance().destroy();
        activity.openVerifyCodeActivity();
    }

    private void onEmailVerifyFailureUi() {
        activity.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        activity. runOnUiThread(() -> onEmailVerifyFailureUi());
        JsonUtils.toJsonString(statusCode + AppStringDecoder.decode(-22232773313741L) + content);
        activity.showToast(content);
    }

    BindEmailVerifyCallback(BindEmailActivity activity) {
        this.activity = activity;
    }
}
