/*
 * Stores the map returned by a request as MobileInputActivity's validationRules, replacing any
 * earlier map. On failure it passes the error code and message to JsonUtils.parseJsonObject and
 * leaves validationRules unchanged.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import java.util.Map;

class MobileInputCallback implements ResultCallback<Map<String, String>> {
    final MobileInputActivity activity;

    @Override
    public void onSuccess(Map<String, String> map) {
        activity.validationRules = map;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        JsonUtils.parseJsonObject((new StringBuilder()).append(errCode).append(AppStringDecoder.decode(-101088372868301L)).append(errMsg).toString());
    }

    MobileInputCallback(MobileInputActivity mobileinputactivity) {
        activity = mobileinputactivity;
    }
}
