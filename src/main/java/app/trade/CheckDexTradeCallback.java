/*
 * Handles the reply to a request that yields a TransactionTaskVoList for OptionSwapFragment. On
 * success it passes the captured amount, price, pair and address back into the fragment's
 * trade-path load. On failure it hides loading and logs the code.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.util.LogUtils;

class CheckDexTradeCallback implements ResultCallback<TransactionTaskVoList> {

    final OptionSwapFragment owner;
    final String amountValue;
    final String priceValue;
    final String pairValue;
    final String addressValue;

    CheckDexTradeCallback(OptionSwapFragment owner, String amountValue, String priceValue, String pairValue, String addressValue) {
        this.owner = owner;
        this.amountValue = amountValue;
        this.priceValue = priceValue;
        this.pairValue = pairValue;
        this.addressValue = addressValue;
    }

    @Override
    public void onSuccess(TransactionTaskVoList result) {
        // The returned task list is not read; only the values captured at construction are
        // forwarded.
        owner.loadDexTradePath(amountValue, priceValue, pairValue, addressValue, false);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        owner.hideLoading();
        LogUtils.logError(errorCode + "<===checkDexTradeParams===>" + msg);
    }
}
