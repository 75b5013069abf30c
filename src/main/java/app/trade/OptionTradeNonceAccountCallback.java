/*
 * Handles the reply to a nonce-account payment submission. Success shows the payment-running
 * message and failure logs the error, and both re-enable the fragment's submit button so another
 * attempt is possible.
 */
package app.trade;


import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class OptionTradeNonceAccountCallback implements ResultCallback<PaymentResultModel> {


    final OptionTradeFragment activity;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        activity.showToastById(R.string.payment_running);
        activity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.setSubmitEnabled(true);
        LogUtils.log(code + "submitSolanaCreateNonceAccount===>" + msg);
    }

    OptionTradeNonceAccountCallback(OptionTradeFragment outer) {
        this.activity = outer;
    }

}
