package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CLPModel;

class PriceCallback implements ResultCallback<CLPModel> {
        final GasRequirementCallback host;

        @Override
        public void onSuccess(CLPModel clpModel) {
            // A null response keeps the previous glpPrice.
            if (clpModel == null) {
                return;
            }
            // Only stored here; nothing is redrawn, so the new price shows wherever glpPrice is
            // next read.
            host.glpPrice = clpModel.getPrice();
            JsonUtils.log("getGlpPrice====>" + host.glpPrice);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            JsonUtils.log(statusCode + "<===getGlpPrice===>" + errDesc);
        }

        PriceCallback(GasRequirementCallback gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
