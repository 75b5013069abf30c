/*
 * Handles the staking payment reply for DaoAddStakingActivity. On success it opens
 * DaoStakeSuccessfulActivity with the activity's period as an extra. On failure it re-enables
 * submission so the user can try again. Both paths hide the progress indicator first.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import android.content.Intent;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class DaoStakeResultCallback implements ResultCallback<PaymentResultModel> {

    final DaoAddStakingActivity activity;

    @Override
    public void onSuccess(PaymentResultModel response) {
        activity.hideProgress();
        Intent intent = new Intent();
        // The success screen must read this extra back using the same decoded key.
        intent.putExtra(AppStringDecoder.decode(-51567399945421L), activity.period);
        intent.setClass(activity, DaoStakeSuccessfulActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideProgress();
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-51606054651085L) + message);
        activity.setSubmitEnabled(true);
    }

    DaoStakeResultCallback(DaoAddStakingActivity activity) {
        this.activity = activity;
    }
}
