/*
 * Receives the user asset result for the put-options screen, hides its loading dialog on both
 * outcomes, and either refreshes the option list or toasts the failure.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.UserAssets;

class ExercisePutOptionsCallback implements ResultCallback<UserAssets> {
    final ExercisePutOptionsActivity activity;

    ExercisePutOptionsCallback(ExercisePutOptionsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(UserAssets result) {
        activity.hideLoadingDialog();
        // Clearing first makes each success replace the earlier entries instead of appending to
        // them.
        activity.list.clear();
        activity.list.addAll(result.getOptionAssets());
        activity.onOptionsLoaded(result.getOptionAssets());
    }

    @Override
    public void onFailure(int statusCode, String error) {
        activity.hideLoadingDialog();
        ToastUtils.showToast(
                statusCode + AppStringDecoder.decode(-80420990239949L) + error
        );
    }
}
