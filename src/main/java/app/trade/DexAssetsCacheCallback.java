/*
 * Handles the home fragment's dex assets response: a successful response's total asset list is
 * copied into the application-wide store, and a failure is only logged with its code and message.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.DexAssetsItem;
import com.valnonix.chainge.android.entity.DexModel;

import java.util.List;
import app.util.LogUtils;

class DexAssetsCacheCallback implements ResultCallback<DexModel> {
    final HomeFragment owner;

    DexAssetsCacheCallback(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }

    @Override
    public void onSuccess(DexModel dexModel) {
        List<DexAssetsItem> dexAssets = dexModel.getTotalAssetsList();
        // A null or empty list is ignored, so the stored dex assets are kept rather than cleared.
        if (dexAssets != null && dexAssets.size() > 0) {
            FusionApplication.getInstance().setDexAssets(dexAssets);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        // A failure leaves the application's stored assets as they were.
        LogUtils.log(i + "<===getDexAssets===>" + s);
    }
}
