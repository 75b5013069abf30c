package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.ClaimRewardsResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;
import app.util.LogUtils;

class ClaimResultCallback implements ResultCallback<DexResultModel> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(DexResultModel resultModel) {
            // Loading is hidden first, and onFailure hides it too.
            host.hideLoading();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // These keys all go inside the intent_bundle extra, and the result screen has to read
            // them by these exact names.
            bundle.putInt("order_id", resultModel.getOrderId());
            bundle.putString("claimAmount", resultModel.getAmount());
            bundle.putString("rewardSymbol", resultModel.getSymbol());
            bundle.putString("symbol_img_url", resultModel.getSymbolIcon());
            intent.putExtra("intent_bundle", bundle);
            intent.setClass(host.getContext(), ClaimRewardsResultActivity.class);
            host.launchActivity(intent);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            // Failure only hides loading and logs; no result screen is opened.
            host.hideLoading();
            LogUtils.log(statusCode + "<===submitClp reward===>" + errDesc);
        }

        ClaimResultCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
