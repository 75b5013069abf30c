/*
 * Completes a bill payment. Success returns RESULT_OK with the activity's chain name to the caller
 * and closes the screen. Failure only clears the loading indicator and logs the code and message,
 * so the screen stays open.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.app.Activity;
import android.content.Intent;

import com.valnonix.chainge.android.entity.DexResultModel;

import strings.AppStringDecoder;
import app.util.LogUtils;

class PayBillResultListener implements ResultCallback<DexResultModel> {

    final PayBillNowActivity activity;

    PayBillResultListener(final PayBillNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final DexResultModel model) {
        activity.dismissLoading();
        final Intent intent = new Intent();
        // The caller reads the chain name from this extra key.
        intent.putExtra(AppStringDecoder.decode(-117057061274829L), activity.chainName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(final int code, final String msg) {
        activity.dismissLoading();
        LogUtils.logError(code + AppStringDecoder.decode(-117108600882381L) + msg);
    }
}
