/*
 * Handles the payment response for writing call options. Success copies a fixed type value, the
 * order id and the activity's icon URL, symbol, amount and amount label into the activity's
 * extras, opens the options result screen and finishes. Failure re-enables submit and shows the
 * code and message in a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

/**
 * WriteCallOptionsResultCallback：支付结果回调函数
 */
class WriteCallOptionsResultCallback implements ResultCallback<PaymentResultModel> {

    final WriteCallOptionsActivity activity;

    WriteCallOptionsResultCallback(WriteCallOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        // Submit is not re-enabled on success because the activity finishes below.
        activity.hideKeyboard();

        // 跳转交易结果页面
        activity.extras.putInt(AppStringDecoder.decode(-56510907303117L), 4);
        activity.extras.putInt(AppStringDecoder.decode(-56579626779853L), result.getOrderId());
        activity.extras.putString(AppStringDecoder.decode(-56618281485517L), activity.iconUrl);
        activity.extras.putString(AppStringDecoder.decode(-56751425471693L), activity.symbol);
        // inputAmount is stored under two different keys.
        activity.extras.putString(AppStringDecoder.decode(-56682705994957L), activity.inputAmount);
        activity.extras.putString(AppStringDecoder.decode(-56828734883021L), activity.inputAmount);
        activity.extras.putString(AppStringDecoder.decode(-56927519130829L), activity.amountLabel);
        activity.openActivityWithBundle(DexOptionsResultActivity.class, activity.extras);
        activity.finish();
    }

    @Override
    public void onFailure(int rCode, String msg) {
        activity.hideKeyboard();
        activity.setSubmitEnabled(true);
        // The toast joins the numeric code, a decoded string and the message.
        ToastUtils.showToast(rCode + AppStringDecoder.decode(-174034097423565L) + msg);
    }
}
