package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CLPRewardsModel;

class ClpRewardsCallback implements ResultCallback<CLPRewardsModel> {
        final GasRequirementCallback host;

        @Override
        public void onSuccess(CLPRewardsModel clpRewardsModel) {
            // The refresh spinner stops on both outcomes, so a failed rewards request does not
            // leave it spinning.
            host.refreshLayout.setRefreshing(false);
            host.updateRewards(clpRewardsModel);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            host.refreshLayout.setRefreshing(false);
            JsonUtils.log(statusCode + "<===getCLPRewards===>" + errDesc);
        }

        ClpRewardsCallback(GasRequirementCallback gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
