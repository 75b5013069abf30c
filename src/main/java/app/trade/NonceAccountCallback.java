package app.trade;


import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;

/**
 * Both outcomes reset the swap dialog with true. Only success shows a toast, and failure is only
 * logged.
 */
class NonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final TradeFragment owner;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        owner.showToast(2131887759);
        owner.updateSwapDialog(true,null);
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.updateSwapDialog(true,null);
        LogUtils.log(code + "submitSolanaCreateNonceAccount===>" + msg);
    }

    NonceAccountCallback(TradeFragment owner) {
        this.owner = owner;
    }

}
