/*
 * Copies the maturity date string from a DepositAssets response into the activity's orderId field,
 * and nothing is displayed. On failure, orderId keeps its earlier value, and the code, a decoded
 * string and the message are passed to JsonUtils.parseJsonObject.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.DepositAssets;

import strings.AppStringDecoder;
import app.util.JsonUtils;

class MaturityDateCallback implements ResultCallback<DepositAssets> {
    final EarnMainActivity activity;
    @Override
    public void onSuccess(DepositAssets result) {
        activity.orderId = result.getMaturityDateString();
    }

    @Override
    public void onFailure(int code, String msg) {
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-57838052197581L) + msg);
    }

    MaturityDateCallback(EarnMainActivity activity) {
        this.activity = activity;
    }
}
