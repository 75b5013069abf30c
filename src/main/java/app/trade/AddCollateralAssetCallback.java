/*
 * Takes the asset query result for PositionDetailFragment, keeps the first TotalAssetsVo in
 * owner.assetVo and displays it; failures are only logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import app.util.LogUtils;

class AddCollateralAssetCallback implements ResultCallback<DataModel> {
    final PositionDetailFragment owner;

    @Override
    public void onSuccess(DataModel gmxAssetsDataModel) {
        // A null or empty list leaves assetVo and the shown info unchanged.
        if (gmxAssetsDataModel.getTotalAssetsList() != null && gmxAssetsDataModel.getTotalAssetsList().size() > 0) {
            // Only index 0 is used, and it is cast; an element of another type would throw
            // ClassCastException.
            owner.assetVo = (TotalAssetsVo) gmxAssetsDataModel.getTotalAssetsList().get(0);
            owner.showAssetInfo(owner.assetVo);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        LogUtils.log(errorCode + "<===getGmxAssets===>" + msg);
    }

    AddCollateralAssetCallback(PositionDetailFragment owner) {
        this.owner = owner;
    }
}
