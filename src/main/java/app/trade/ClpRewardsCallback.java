/*
 * Ends the host's pull-to-refresh animation when the rewards request returns, then passes a
 * successful CLPRewardsModel to bindRewards; a failure is only logged.
 */
package app.trade;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CLPRewardsModel;
import app.util.LogUtils;

class ClpRewardsCallback implements ResultCallback<CLPRewardsModel> {
        final SolanaCreateFragment host;

        @Override
        public void onSuccess(CLPRewardsModel clpRewardsModel) {
            // The refresh indicator is stopped on both outcomes, so a failed request does not
            // leave the spinner running.
            host.refreshLayout.setRefreshing(false);
            host.bindRewards(clpRewardsModel);
        }

        @Override
        public void onFailure(int statusCode, String errDesc) {
            host.refreshLayout.setRefreshing(false);
            LogUtils.log(statusCode + "<===getCLPRewards===>" + errDesc);
        }

        ClpRewardsCallback(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
