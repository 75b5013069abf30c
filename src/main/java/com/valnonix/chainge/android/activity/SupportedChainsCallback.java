/*
 * Receives the result of a supported-chains request and only logs it: success writes a fixed
 * message and ignores the returned string, while failure logs the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class SupportedChainsCallback implements ResultCallback<String> {
    final SupportedChainsActivity activity;

    SupportedChainsCallback(SupportedChainsActivity supportedChainsActivity) {
        this.activity = supportedChainsActivity;
    }

    @Override // app.callback2.ResultCallback
    public void onSuccess(String result) {
        LogUtils.log(AppStringDecoder.decode(-154294427731149L));
    }

    @Override // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
        LogUtils.log(code + AppStringDecoder.decode(-154457636488397L) + message);
    }
}
