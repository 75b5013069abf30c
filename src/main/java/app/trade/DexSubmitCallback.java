/*
 * Acts on the outcome of a check call: success forwards the request captured at construction to
 * the fragment's submitSwap, and failure hides the loading indicator and logs the code.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.OrderSubmitRequest;
import com.valnonix.chainge.android.entity.TransactionTaskVoList;
import app.util.LogUtils;

class DexSubmitCallback implements ResultCallback<TransactionTaskVoList> {

    final DexSwapFragment owner;
    final OrderSubmitRequest request;
    DexSubmitCallback(DexSwapFragment fragment, OrderSubmitRequest request) {
        owner = fragment;
        this.request=request;
    }

    @Override
    public void onSuccess(TransactionTaskVoList data) {
        // The returned task list is ignored; only the stored request is submitted.
        owner.submitSwap(request);
    }

    @Override
    public void onFailure(int code, String message) {
        owner.hideLoading();
        LogUtils.logError(code + "<===checkDexTradeParams===>" + message);
    }
}
