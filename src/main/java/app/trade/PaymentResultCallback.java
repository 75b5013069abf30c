/*
 * Handles the payment submission reply for GmxTradeFragment: success shows a toast, both outcomes
 * call setProcessing(true), and a failure is only logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class PaymentResultCallback implements ResultCallback<PaymentResultModel> {
    final GmxTradeFragment fragment;

    PaymentResultCallback(GmxTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PaymentResultModel data) {
        fragment.showToast(R.string.payment_result_toast);
        fragment.setProcessing(true);
    }

    @Override
    public void onFailure(int status, String msg) {
        // This is the same call as on success, so the fragment's processing state ends up
        // identical whatever the outcome.
        fragment.setProcessing(true);
        LogUtils.log(status + "submitSolanaCreateNonceAccount===>" + msg);
    }
}
