/*
 * Passes the user's stake info reply straight to DaoDashboardActivity.updateStakeInfo. On failure
 * it only hands the code and message, joined by a decoded separator, to JsonUtils.parseJsonObject.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserStakeInfoModel;

class UserStakeInfoCallback implements ResultCallback<UserStakeInfoModel> {

    final DaoDashboardActivity activity;

    UserStakeInfoCallback(DaoDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserStakeInfoModel response) {
        activity.updateStakeInfo(response);
    }

    @Override
    public void onFailure(int code, String message) {
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-52705566278861L) + message);
    }
}
