/*
 * Copies the price from a CLPModel into the host's clpPrice and logs it; a null model or a failure
 * leaves clpPrice unchanged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CLPModel;
import app.util.LogUtils;

class PriceCallback implements ResultCallback<CLPModel> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(CLPModel clpModel) {
            if (clpModel == null) {
                return;
            }
            // clpPrice is written before the log call, so the log shows the value actually stored
            // on the host.
            host.clpPrice = clpModel.getPrice();
            LogUtils.log("getGlpPrice====>" + host.clpPrice);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            LogUtils.log(statusCode + "<===getGlpPrice===>" + errDesc);
        }

        PriceCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
