/*
 * Follows the pattern of DexSubmitCallback but for DexOptionTradeFragment: a successful check
 * passes the stored request to submitDexSwap, and a failure hides loading and logs the code and
 * message.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.util.LogUtils;

class DexTradeCheckCallback implements ResultCallback<TransactionTaskVoList> {

    final DexOptionTradeFragment owner;
    final OrderSubmitRequest request;
    DexTradeCheckCallback(DexOptionTradeFragment fragment,OrderSubmitRequest request) {
        owner = fragment;
        this.request=request;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        // The reply payload itself is not read.
        owner.submitDexSwap(request);
    }

    @Override
    public void onFailure(int code, String message) {
        owner.hideLoading();
        LogUtils.logError(code + "<===checkDexTradeParams===>" + message);
    }
}
