/*
 * Handles the outcome of an options-exercise payment request for ExerciseOptionsActivity. On
 * success it fills the activity's shared extras bundle with the order id, icon, quantity, new
 * balance and a formatted success tip, then opens DexOptionsResultActivity and finishes. On
 * failure it hides loading and re-enables submission so the user can retry.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.os.Bundle;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.JsonUtils;

class ExerciseOptionsResultCallback implements ResultCallback<PaymentResultModel> {
    final ExerciseOptionsActivity activity;

    @Override
    public void onSuccess(PaymentResultModel paymentResponse) {
        activity.dismissLoading();

        // The constant 8 is written as given; the result screen reads it back under the same key.
        activity.extras.putInt(AppStringDecoder.decode(-56510907303117L), 8);
        activity.extras.putInt(AppStringDecoder.decode(-56579626779853L), paymentResponse.getOrderId());
        activity.extras.putString(AppStringDecoder.decode(-56618281485517L), activity.icon);
        // The tip comes from a string resource with the option name substituted into it.
        activity.extras.putString(AppStringDecoder.decode(-56751425471693L),
                activity.getString(R.string.transaction_exercise_success_tip, activity.optionName));
        activity.extras.putString(AppStringDecoder.decode(-56682705994957L), activity.quantityValue);
        activity.extras.putString(AppStringDecoder.decode(-56828734883021L), activity.newBalance);
        activity.extras.putString(AppStringDecoder.decode(-56927519130829L), AppStringDecoder.decode(-78406650578125L));

        // Navigate to result activity
        activity.openActivityWithBundle(DexOptionsResultActivity.class, activity.extras);
        // Finishing after the launch drops the exercise form from the back stack, so Back from the
        // result screen does not return to it.
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();
        // Submit is re-enabled only here; on success the activity finishes instead.
        activity.setSubmitEnabled(true);

        String error = String.valueOf(errorCode) + AppStringDecoder.decode(-78428125414605L) + errorMessage;
        JsonUtils.parseJsonObject(error);
    }

    ExerciseOptionsResultCallback(ExerciseOptionsActivity activity) {
        this.activity = activity;
    }
}
