/*
 * Result callback for a request from NotificationSettingActivity that discards the returned
 * InboxModel and, on failure, only logs the error code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.InboxModel;
import app.util.LogUtils;

class NotificationSettingCallback implements ResultCallback<InboxModel> {
    final NotificationSettingActivity activity;

    NotificationSettingCallback(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is updated on success, and the returned model is not read.
     */
    @Override
    public void onSuccess(InboxModel result) {
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LogUtils.log(errorCode + AppStringDecoder.decode(-107071262311629L) + errorMessage);
    }
}
