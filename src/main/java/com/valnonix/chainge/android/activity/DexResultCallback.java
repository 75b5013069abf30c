/*
 * Handles the reply to a request made by ConfirmTpSlOrderActivity. On success it stores the
 * activity's tpSlModel in the application singleton through setNextFundingRates, hides progress,
 * toasts the success string and closes the activity. On failure it hides progress, calls
 * setConfirmButtonState(true) and toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.DexResultModel;

/**
 * DEX结果回调
 */
class DexResultCallback implements ResultCallback<DexResultModel> {

    //指定Activity
    final ConfirmTpSlOrderActivity activity;

    DexResultCallback(final ConfirmTpSlOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(DexResultModel data) {
        FusionApplication.getInstance().setNextFundingRates(activity.tpSlModel);
        activity.hideProgress();
        activity.showToastById(R.string.transaction_successful);
        // finish() runs last, after the model is stored and the toast is shown.
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideProgress();
        activity.setConfirmButtonState(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-39872203998413L) + msg);
    }
}
