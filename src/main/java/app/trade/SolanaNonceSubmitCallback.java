package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

/**
 * The answer to the nonce account that SolanaCreateFragment submits after a 12506 failure; either
 * way the swap can be tried again.
 */
class SolanaNonceSubmitCallback implements ResultCallback<PaymentResultModel> {
    final SolanaCreateFragment host;

    SolanaNonceSubmitCallback(SolanaCreateFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(PaymentResultModel data) {
        host.showToastById(R.string.payment_result_toast);
        host.setSwapEnabled(true);
    }

    @Override
    public void onFailure(int status, String msg) {
        host.setSwapEnabled(true);
        LogUtils.log(status + "submitSolanaCreateNonceAccount===>" + msg);
    }
}
