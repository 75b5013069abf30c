package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.util.LogUtils;

/**
 * Checks the DEX trade parameters, then on success loads the trade path with the values captured
 * here, passing false. Only the failure path calls hideLoading.
 */
class DexTradeParamsCallback implements ResultCallback<TransactionTaskVoList> {
    final String amount;
    final String chainId;
    final OptionTradeFragment owner;
    final String toToken;
    final String fromToken;

    /**
     * str2 is toToken and str3 is fromToken. loadDexTradePath receives them in that same order.
     */
    DexTradeParamsCallback(OptionTradeFragment optionTradeFragment, String str, String str2, String str3, String str4) {
        this.owner = optionTradeFragment;
        this.amount = str;
        this.toToken = str2;
        this.fromToken = str3;
        this.chainId = str4;
    }

    public void onFailure(int i, String str) {
        this.owner.hideLoading();
        LogUtils.log(i + "<===checkDexTradeParams===>" + str);
    }

    public void onSuccess(TransactionTaskVoList transactionTaskVoList) {
        this.owner.loadDexTradePath(this.amount, this.toToken, this.fromToken, this.chainId, false);
    }
}
