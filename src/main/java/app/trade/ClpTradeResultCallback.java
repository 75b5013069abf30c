/*
 * Handles the result of a trade submission. On success it hides loading, disables swapping and
 * opens DexResultActivity with the trade side and the serialized result. On failure it hides
 * loading and logs the status.
 */
package app.trade;

import strings.AppStringDecoder;
import app.callback2.ResultCallback;
import app.util.JsonUtils;
import app.util.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.DexResultActivity;
import com.valnonix.chainge.android.entity.DexResultModel;

class ClpTradeResultCallback implements ResultCallback<DexResultModel> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(DexResultModel resultModel) {
            host.hideLoading();
            // Swapping stays disabled after a submitted trade; PriceInputWatcher turns it back on
            // when the amount text next changes to a value within the limit.
            host.setSwapEnabled(false);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Side flag: 2 when the sell tab is checked, 1 otherwise, so a buy trade sends 1.
            bundle.putInt(AppStringDecoder.decode(-57288296383693L), host.sellTab.isChecked() ? 2 : 1);
            // The whole result goes as one JSON string under the key DexResultActivity reads instead of as separate
            // keys.
            bundle.putString(AppStringDecoder.decode(-57352720893133L), JsonUtils.toJsonString(resultModel));
            intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
            intent.setClass(host.getContext(), DexResultActivity.class);
            host.launchActivity(intent);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            host.hideLoading();
            LogUtils.log(statusCode + "<===submitClp===>" + errDesc);
        }

        ClpTradeResultCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
