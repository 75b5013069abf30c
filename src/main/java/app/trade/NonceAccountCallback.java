/*
 * Reports the outcome of a nonce account creation for the option trade fragment: success shows an
 * address-activating toast, both outcomes re-enable submission, and failures are only logged.
 */
package app.trade;


import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class NonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final DexOptionTradeFragment owner;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        owner.showToastById(R.string.system_activating_address);
        owner.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Re-enabled on failure too, so the submit control is not left disabled.
        owner.setSubmitEnabled(true);
        LogUtils.log(code + "submitSolanaCreateNonceAccount===>" + msg);
    }

    NonceAccountCallback(DexOptionTradeFragment owner) {
        this.owner = owner;
    }

}
