/*
 * Finishes a remove-liquidity request. On success it re-enables submit, hides the keyboard, puts
 * the pair type and the JSON-serialised result into the activity's intent bundle, opens the result
 * screen and closes this one. On failure it re-enables submit and shows the code and message in a
 * toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.DexResultModel;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

/**
 * RemoveLiquidityResultCallback：移除流动性请求回调
 */
class RemoveLiquidityResultCallback implements ResultCallback<DexResultModel> {

    final RemoveLiquidityActivity activity;

    RemoveLiquidityResultCallback(RemoveLiquidityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DexResultModel result) {
        activity.setSubmitEnabled(true);
        activity.hideKeyboard();

        // 跳转交易结果页面
        Bundle bundle = activity.getIntentBundle();
        bundle.putInt(AppStringDecoder.decode(-57142267495629L), activity.pairType);
        bundle.putString(AppStringDecoder.decode(-57176627233997L), JsonUtils.toJsonString(result));
        // Calling finish() after the launch means going back from the result screen skips this
        // form.
        activity.openActivityWithBundle(DexRemoveLiquidityResultActivity.class, bundle);
        activity.finish();
    }

    @Override
    public void onFailure(int rCode, String msg) {
        activity.hideKeyboard();
        activity.setSubmitEnabled(true);
        // The toast joins the numeric code, a decoded string and the server message.
        ToastUtils.showToast(rCode + AppStringDecoder.decode(-140400208528589L) + msg);
    }
}
