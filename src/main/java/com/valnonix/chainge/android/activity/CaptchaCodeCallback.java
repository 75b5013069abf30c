/*
 * When a captcha request succeeds, this starts the activity's resend countdown; a failure is only
 * logged.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.LogUtils;

class CaptchaCodeCallback implements ResultCallback<Object> {
    final VerifyNumberActivity activity;
    
    @Override
    public void onSuccess(Object model) {
        // The countdown length depends on the action: a captchaAction of 2 gives 180, and any
        // other value gives 60.
        int second = activity.captchaAction == 2
                ? 180
                : 60;
        activity.startCountdown(second);
    }
    
    @Override
    public void onFailure(int status, String msg) {
        LogUtils.log(status + AppStringDecoder.decode(-169309633397965L) + msg);
    }
    
    CaptchaCodeCallback(VerifyNumberActivity activity){
        this.activity = activity;
    }
}
