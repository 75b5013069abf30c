/*
 * Receives the result of creating a nonce account for an AddLiquidityFragment and enables its
 * submit button again on either outcome.
 */
package app.trade;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class CreateNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final AddLiquidityFragment owner;

    CreateNonceAccountCallback(AddLiquidityFragment addLiquidityFragment) {
        this.owner = addLiquidityFragment;
    }

    public void onSuccess(PaymentResultModel paymentResultModel) {
        // Only success tells the user that the address is being activated; a failure is only
        // logged.
        this.owner.showToastById(R.string.system_activating_address);
        this.owner.setSubmitEnabled(true);
    }

    public void onFailure(int code, String message) {
        this.owner.setSubmitEnabled(true);
        LogUtils.log(code + "submitSolanaCreateNonceAccount===>" + message);
    }
}
