/*
 * Moves from the transfer passcode screen to PaymentsResultActivity once a payment succeeds. It
 * passes, in a bundle, the pending order id, symbol, account label, first task hash, order id, a
 * fixed zero and the current user name.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.os.Bundle;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.LogUtils;

class TransferPasscodeOrderResultCallback implements ResultCallback<PaymentResultModel> {
    final TransferPasscodeActivity activity;

    @Override // app.callback2.ResultCallback
    public void onSuccess(PaymentResultModel paymentResultModel) {
        Bundle bundle = new Bundle();
        bundle.putString(AppStringDecoder.decode(-163391168464077L), this.activity.pendingOrderId);
        bundle.putString(AppStringDecoder.decode(-163434118137037L), this.activity.symbol);
        bundle.putString(AppStringDecoder.decode(-163464182908109L), this.activity.accountLabel);
        bundle.putString(AppStringDecoder.decode(-163511427548365L), paymentResultModel.getFirstTaskHash());
        bundle.putInt(AppStringDecoder.decode(-163580147025101L), paymentResultModel.getOrderId());
        // This int extra is always 0 from this path.
        bundle.putInt(AppStringDecoder.decode(-163644571534541L), 0);
        bundle.putString(AppStringDecoder.decode(-163713291011277L), FusionApplication.getInstance().getUserName());
        this.activity.openActivityWithBundle(PaymentsResultActivity.class, bundle);
        // Finishing after the launch removes the passcode screen from the back stack, so Back from
        // the result screen does not return to it.
        this.activity.finish();
    }

    TransferPasscodeOrderResultCallback(TransferPasscodeActivity transferPasscodeActivity) {
        this.activity = transferPasscodeActivity;
    }

    @Override // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
        // On failure the passcode screen stays open, and only a log line records the code and
        // message.
        LogUtils.log(code + AppStringDecoder.decode(-163777715520717L) + message);
    }
}
