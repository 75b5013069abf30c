/*
 * Handles the string result of a request made from the asset manager screen. The constructor fixes
 * whether a success closes the screen and which value is returned to the caller. A failure only
 * toasts the status code and error.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Intent;

class ManagerAssetResultCallback implements ResultCallback<String> {
    final ManagerAssetActivity activity;
    final boolean finishOnSuccess;
    final String resultValue;

    ManagerAssetResultCallback(ManagerAssetActivity activity, boolean finishOnSuccess, String resultValue) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
        this.resultValue = resultValue;
    }

    @Override
    public void onSuccess(String result) {
        // When finishOnSuccess is false, a success leaves the screen open and does nothing else.
        if (finishOnSuccess) {
            Intent intent = new Intent();

            String keyValue = AppStringDecoder.decode(-97540729881805L);

            intent.putExtra(keyValue, resultValue);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
        ToastUtils.showToast(
                statusCode + AppStringDecoder.decode(-97759773213901L) + error
        );
    }
}
