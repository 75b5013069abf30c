/*
 * Handles the reply to a nonce-account creation request submitted from TokenPairLiquidityFragment.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class TokenPairNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    TokenPairNonceAccountCallback(TokenPairLiquidityFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onSuccess(PaymentResultModel data) {
        host.showToastById(R.string.toast_submit_success);
        host.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Both outcomes re-enable the submit button; a failure only logs the code and message and
        // shows no toast.
        host.setSubmitEnabled(true);
        LogUtils.log(code + "submitSolanaCreateNonceAccount===>" + msg);
    }

    final TokenPairLiquidityFragment host;
}
