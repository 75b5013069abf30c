/*
 * Stores the coin value from an asset lookup's detail model into the host fragment's clpBalance; a
 * failure is only logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.AssetsDetailModel;
import com.valnonix.chainge.android.entity.UserAssets;
import app.util.LogUtils;

class BalanceCallback implements ResultCallback<UserAssets> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(UserAssets userAssets) {
            AssetsDetailModel detailModel = userAssets.getAssetsDetail();
            // With no detail model, the earlier clpBalance stays as it was, so a response without
            // details never clears it.
            if (detailModel != null) {
                host.clpBalance = detailModel.getCoinValue();
            }
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            LogUtils.log(statusCode + "<===getBalanceBySymbol===>" + errDesc);
        }

        BalanceCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
