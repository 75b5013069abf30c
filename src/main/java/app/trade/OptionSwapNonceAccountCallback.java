/*
 * Handles the result of submitting a Solana nonce account order on the option swap screen. Both
 * outcomes re-enable the submit control so the user can act again; success also shows a toast
 * saying the receipt is pending, while failure only logs.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class OptionSwapNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final OptionSwapFragment owner;

    OptionSwapNonceAccountCallback(OptionSwapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        owner.showToastById(R.string.submit_success_wait_receipt);
        owner.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String message) {
        owner.setSubmitEnabled(true);
        LogUtils.logError(code + "submitSolanaCreateNonceAccount===>" + message);
    }
}
