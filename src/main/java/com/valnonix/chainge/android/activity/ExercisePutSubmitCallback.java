/*
 * Handles the server reply to a put-exercise submission made from ExercisePutOptionsActivity. On
 * success it fills the activity's shared bundle with a fixed type value, the returned order id and
 * the activity's icon, name, amount and balance-after fields, then opens DexOptionsResultActivity
 * and closes the submitting screen. On failure it re-enables the submit button and toasts the
 * error.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

class ExercisePutSubmitCallback implements ResultCallback<PaymentResultModel> {

    /**
     * The activity whose fields supply the result details and whose bundle is reused to carry them
     * to the result screen.
     */
    final ExercisePutOptionsActivity exercisePutOptionsActivity;

    ExercisePutSubmitCallback(ExercisePutOptionsActivity exercisePutOptionsActivity) {
        this.exercisePutOptionsActivity = exercisePutOptionsActivity;
    }

    @Override
    public void onSuccess(PaymentResultModel model) {
        exercisePutOptionsActivity.hideProgress();
        // The int 9 is written under a decoded key ahead of the order details; the result screen
        // receives it alongside them.
        exercisePutOptionsActivity.bundle.putInt(AppStringDecoder.decode(-56510907303117L), 9);
        exercisePutOptionsActivity.bundle.putInt(AppStringDecoder.decode(-56579626779853L), model.getOrderId());
        exercisePutOptionsActivity.bundle.putString(AppStringDecoder.decode(-56618281485517L), exercisePutOptionsActivity.icon);
        // The headline text is built here from a string resource with the activity's name filled
        // in, so the result screen gets it ready to show.
        exercisePutOptionsActivity.bundle.putString(AppStringDecoder.decode(-56751425471693L), exercisePutOptionsActivity.getString(R.string.str_payment_result_say_put, exercisePutOptionsActivity.name));
        exercisePutOptionsActivity.bundle.putString(AppStringDecoder.decode(-56682705994957L), exercisePutOptionsActivity.amount);
        exercisePutOptionsActivity.bundle.putString(AppStringDecoder.decode(-56828734883021L), exercisePutOptionsActivity.balanceAfter);
        exercisePutOptionsActivity.bundle.putString(AppStringDecoder.decode(-56927519130829L), exercisePutOptionsActivity.name);
        exercisePutOptionsActivity.openActivityWithBundle(DexOptionsResultActivity.class, exercisePutOptionsActivity.bundle);
        // Finishing after opening the result screen removes the options screen from the back
        // stack, so back does not return to the submitted form.
        exercisePutOptionsActivity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        exercisePutOptionsActivity.hideProgress();
        // Turning the button back on lets the user submit again after a failed request.
        exercisePutOptionsActivity.setButtonEnabled(true);
        // The toast text is the numeric code, then a decoded separator string, then the server
        // message.
        String msg = errorCode + AppStringDecoder.decode(-81215559189709L) + errorMessage;
        ToastUtils.showToast(msg);
    }
}
