/*
 * Handles the chain-list response for ExchangeFragment. Both outcomes hide the progress indicator.
 * On success the response's chain items are stored on the application instance, where other code
 * can read them. Failures are only logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.ChainAssetModel;
import com.valnonix.chainge.android.entity.ChainItemModel;

import java.util.List;
import app.util.LogUtils;

class ChainListCallback implements ResultCallback<ChainAssetModel> {

    final ExchangeFragment host;

    ChainListCallback(ExchangeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSuccess(ChainAssetModel response) {
        host.hideProgress();
        // A null response stores nothing, so any chain items stored earlier stay in place.
        if (response != null) {
            List<ChainItemModel> chainList = response.getList();
            FusionApplication.getInstance().setChainItems(chainList);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        host.hideProgress();
        LogUtils.logError(code + "<===getV1Chain===>" + msg);
    }
}
