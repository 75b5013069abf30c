/*
 * Replaces DexOptionTradeFragment's asset list with the totals from the reply, then reapplies the
 * token selection for the tag given at construction; failures are only logged.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.DexModel;
import app.util.LogUtils;

class DexOptionTradeAssetsCallback implements ResultCallback<DexModel> {

    final DexOptionTradeFragment owner;
    final String tag;

    DexOptionTradeAssetsCallback(DexOptionTradeFragment owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        LogUtils.logError(errorCode + "<===getTimeLockBalance===>" + msg);
    }

    @Override
    public void onSuccess(DexModel result) {
        owner.assetItems = result.getTotalAssetsList();
        // This runs after the assignment, so the selection sees the new list.
        owner.onTokenSelected(tag);
    }
}
