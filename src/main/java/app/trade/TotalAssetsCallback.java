/*
 * Stores the asset list from the response on the host and selects its first entry; a null model, a
 * null or empty list, or a failure selects nothing.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.TotalAssetsVo;
import app.util.LogUtils;

class TotalAssetsCallback implements ResultCallback<DataModel> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(DataModel dataModel) {
            if (dataModel == null) {
                return;
            }
            // assetList is assigned before the emptiness check, so a null or empty list still
            // replaces the earlier list on the host.
            host.assetList = dataModel.getTotalAssetsList();
            if (host.assetList == null || host.assetList.isEmpty()) {
                return;
            }
            host.selectAsset((TotalAssetsVo) dataModel.getTotalAssetsList().get(0));
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            LogUtils.log(statusCode + "<===getGmxAssets===>" + errDesc);
        }

        TotalAssetsCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
