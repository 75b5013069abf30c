/*
 * Pulls the funding-rate map out of the positions model and hands it to the host's
 * bindFundingRates; a failure is only logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.GmxPositionsModel;

import java.util.Map;
import app.util.LogUtils;

class GlobalDataCallback implements ResultCallback<GmxPositionsModel> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(GmxPositionsModel gmxPositionsModel) {
            // The map comes from getGmxAvailableLiquidityList and maps strings to
            // FundingRatesModel; it goes to the host exactly as returned, with no filtering or
            // copying here.
            Map<String, FundingRatesModel> globalMap = gmxPositionsModel.getGmxAvailableLiquidityList();
            host.bindFundingRates(globalMap);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            LogUtils.log(statusCode + "<===getGlobalData===>" + errDesc);
        }

        GlobalDataCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
