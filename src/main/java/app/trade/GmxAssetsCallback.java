/*
 * Receives the total-assets response for one of two asset slots on the trade fragment and writes
 * the first entry of the list into the slot picked by assetType. Slot 1 fills both the asset and
 * its detail. Slot 2 fills the second asset and then asks for a market price by that asset's name.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import app.util.LogUtils;

class GmxAssetsCallback implements ResultCallback<DataModel> {
    final GmxTradeFragment fragment;
    final int assetType;

    @Override
    public void onSuccess(DataModel dataModel) {
        // A null model, a null list or an empty list leaves every slot unchanged. Only the entry
        // at index 0 is used.
        if (dataModel != null && dataModel.getTotalAssetsList() != null && dataModel.getTotalAssetsList().size() > 0) {
            TotalAssetsVo vo = dataModel.getTotalAssetsList().get(0);
            // An assetType other than 1 or 2 matches neither branch, so the response is dropped.
            if (assetType == 1) {
                fragment.assetOne = vo;
                fragment.applyAssetOne(fragment.assetOne);
                fragment.assetOneDetail = vo;
                fragment.applyAssetOneDetail(fragment.assetOneDetail);
            } else if (assetType == 2) {
                fragment.assetTwo = vo;
                fragment.applyAssetTwo(fragment.assetTwo);
                fragment.loadMarketPrice(fragment.assetTwo.getName(), true);
            }
        }
    }

    GmxAssetsCallback(GmxTradeFragment fragment, int assetType) {
        this.fragment = fragment;
        this.assetType = assetType;
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + "<===getGmxAssets===>" + msg);
    }
}
