/*
 * Passes the claimable-rewards result to BankFragment.showRewards, or logs the failure code and
 * message.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.BankFragmentModel;
import app.util.LogUtils;

class ClaimableRewardsCallback implements ResultCallback<BankFragmentModel> {
    final BankFragment fragment;

    ClaimableRewardsCallback(BankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BankFragmentModel model) {
        // No null check is made here, so showRewards receives the model as it arrived, null
        // included.
        this.fragment.showRewards(model);
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtils.log(code + "getClaimableRewards===>" + message);
    }
}
