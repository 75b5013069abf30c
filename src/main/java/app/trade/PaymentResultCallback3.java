/*
 * Handles the result of a nonce-account submission for WalletActivity. Success shows an
 * address-activation toast, and failure only logs the code and message.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class PaymentResultCallback3 implements ResultCallback<PaymentResultModel> {
    final WalletActivity activity;

    PaymentResultCallback3(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel model) {
        // The returned model is not inspected, so every success response shows the same message.
        this.activity.showToast(R.string.system_activating_address);
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "submitSolanaCreateNonceAccount===>" + message);
    }
}
