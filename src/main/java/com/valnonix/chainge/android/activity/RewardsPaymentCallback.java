/*
 * Ends a reward payment request. Both paths first dismiss the progress dialog. Success shows a
 * confirmation and reloads the dashboard so the issued reward appears. Failure toasts the error
 * code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

 class RewardsPaymentCallback implements ResultCallback<PaymentResultModel> {
    final DaoRewardsActivity activity;

    RewardsPaymentCallback(DaoRewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel data1) {
        activity.dismissProgress();
        activity.showToastById(R.string.issue_reward_successfully);
        // The dashboard is reloaded only after success, so the list stays as it was after a
        // failure.
        activity.loadDashboard();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgress();
        String errorHint = errorCode + AppStringDecoder.decode(-53770718168269L) + errorMsg;
        ToastUtils.showToast(errorHint);
    }
}
