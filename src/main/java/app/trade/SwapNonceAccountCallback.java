package app.trade;


import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

/**
 * Both outcomes re-enable submit so the button is not left disabled. Only success shows a toast,
 * and a failure is just logged with its code.
 */
class SwapNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final ExchangeFragment owner;

    @Override
    public void onSuccess(PaymentResultModel data) {
        owner.showToastById(R.string.nonce_account_create_success);
        owner.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        owner.setSubmitEnabled(true);
        LogUtils.log(errCode + "submitSolanaCreateNonceAccount===>" + errMessage);
    }

    SwapNonceAccountCallback(ExchangeFragment fragment) {
        this.owner = fragment;
    }
}
