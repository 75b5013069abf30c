/*
 * Handles the result of a submit request for a DexSwapFragment. Both outcomes re-enable the
 * fragment's submit control. Success also shows the activating-address toast, and failure logs the
 * code and message.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class FinishingCallback implements ResultCallback<PaymentResultModel> {
    final DexSwapFragment fragment;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        this.fragment.showToast(R.string.system_activating_address);
        this.fragment.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String message) {
        this.fragment.setSubmitEnabled(true);
        LogUtils.logError(code + "submitSolanaCreateNonceAccount===>" + message);
    }

    FinishingCallback(DexSwapFragment dexSwapFragment) {
        this.fragment = dexSwapFragment;
    }
}
