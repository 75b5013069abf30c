/*
 * Handles the result of a reward claim. On success it hides the host's loading state and opens
 * ClaimRewardsResultActivity with the order id, amount, symbol and symbol icon packed into one
 * Bundle extra. On failure it hides loading and logs the status.
 */
package app.trade;

import strings.AppStringDecoder;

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
            // Loading is hidden first on both paths, so the spinner is dismissed whatever the
            // outcome.
            host.hideLoading();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The extra and its keys are the ones the result screen reads.
            bundle.putInt(AppStringDecoder.decode(-39004620604621L), resultModel.getOrderId());
            bundle.putString(AppStringDecoder.decode(-38953080997069L), resultModel.getAmount());
            bundle.putString(AppStringDecoder.decode(-39043275310285L), resultModel.getSymbol());
            bundle.putString(AppStringDecoder.decode(-39099109885133L), resultModel.getSymbolIcon());
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            // The activity is started through the host's launchActivity, with the host's context
            // as the origin of the Intent.
            intent.setClass(host.getContext(), ClaimRewardsResultActivity.class);
            host.launchActivity(intent);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            host.hideLoading();
            LogUtils.log(statusCode + "<===submitClp reward===>" + errDesc);
        }

        ClaimResultCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
