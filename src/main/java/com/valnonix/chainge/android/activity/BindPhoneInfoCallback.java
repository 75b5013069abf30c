/*
 * Stores the Map<String, String> returned on success into BindPhoneActivity's phoneRegexByCountry
 * field, replacing whatever it held before. On failure the field keeps its previous value.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import java.util.Map;

class BindPhoneInfoCallback implements ResultCallback<Map<String, String>> {
    final BindPhoneActivity activity;

    @Override
    public void onSuccess(Map<String, String> object) {
        activity.phoneRegexByCountry = object;
    }

    @Override
    public void onFailure(int statusCode, String content) {
        JsonUtils.toJsonString(statusCode + AppStringDecoder.decode(-22773939193037L) + content);
    }

    BindPhoneInfoCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }
}
