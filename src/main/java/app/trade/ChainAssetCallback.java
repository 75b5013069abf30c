/*
 * Handles the chain list reply for the home fragment by passing its items to the application
 * singleton's setChainItems; a failure only logs the code and message and changes nothing else.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.ChainAssetModel;
import com.valnonix.chainge.android.entity.ChainItemModel;

import java.util.List;
import app.util.LogUtils;

class ChainAssetCallback implements ResultCallback<ChainAssetModel> {
    final HomeFragment owner;

    ChainAssetCallback(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(ChainAssetModel chainAssetModel) {
        // A null model is skipped, so no setChainItems call is made and whatever the singleton
        // already holds stays in place.
        if (chainAssetModel != null) {
            List<ChainItemModel> chainItemModels = chainAssetModel.getList();
            FusionApplication.getInstance().setChainItems(chainItemModels);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        LogUtils.log(i + "<===getV1Chain===>" + s);
    }
}
