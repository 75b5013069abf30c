/*
 * Receives the result of a Solana nonce-account submission for the add-liquidity screen and
 * re-enables its confirm button on both outcomes. Success also shows a toast, while failure only
 * logs the code and message.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class DexAddLiquidityNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final DexAddLiquidityFragment controller;

    DexAddLiquidityNonceAccountCallback(DexAddLiquidityFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure(int code, String message) {
        controller.setConfirmEnabled(true);
        LogUtils.log(code + "submitSolanaCreateNonceAccount===>" + message);
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        controller.showToastById(R.string.success);
        controller.setConfirmEnabled(true);
    }
}
