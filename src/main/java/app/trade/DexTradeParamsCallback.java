/*
 * Handles the check of DEX trade parameters for an OptionTradeFragment. It holds the trade's
 * amount, tokens and chain so that a successful check can go on to load the trade path.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.util.LogUtils;

class DexTradeParamsCallback implements ResultCallback<TransactionTaskVoList> {
    final String amount;
    final String chainId;
    final OptionTradeFragment owner;
    final String toToken;
    final String fromToken;

    /**
     * loadDexTradePath receives toToken and fromToken in the same order as here.
     */
    DexTradeParamsCallback(OptionTradeFragment optionTradeFragment, String amount, String toToken, String fromToken, String chainId) {
        this.owner = optionTradeFragment;
        this.amount = amount;
        this.toToken = toToken;
        this.fromToken = fromToken;
        this.chainId = chainId;
    }

    public void onFailure(int code, String message) {
        // A failed check only hides the loading indicator and logs the error; no path is loaded.
        this.owner.hideLoading();
        LogUtils.log(code + "<===checkDexTradeParams===>" + message);
    }

    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        // The returned task list is not read; a successful check alone triggers loadDexTradePath,
        // with false as its last argument.
        this.owner.loadDexTradePath(this.amount, this.toToken, this.fromToken, this.chainId, false);
    }
}
