/*
 * Finishes a redeem payment. Success hides the loader and reloads the balance for the presenter's
 * current symbol. Failure only hides the loader, so the shown balance stays as it was.
 */
package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class FuturesRedeemResultCallback implements ResultCallback<PaymentResultModel> {
    final TransactionPresenter presenter;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        presenter.hideLoading();
        presenter.loadBalance(presenter.symbol);
    }

    FuturesRedeemResultCallback(TransactionPresenter transactionPresenter) {
        presenter = transactionPresenter;
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.hideLoading();
    }
}
