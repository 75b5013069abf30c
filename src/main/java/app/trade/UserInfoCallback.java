/*
 * Completes a referral-code fetch started for one position. On success it hides the loading state,
 * saves the returned code in the application's cached user info and continues with
 * bindReferralCode for the stored model. On failure it only hides loading and logs.
 */
package app.trade;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.FundingRatesModel;
import com.valnonix.chainge.android.entity.UserInfo;
import app.util.LogUtils;

class UserInfoCallback implements ResultCallback<UserInfo> {
    final GmxTradeFragment fragment;
    final FundingRatesModel model;

    @Override
    public void onSuccess(UserInfo userInfo) {
        this.fragment.dismissLoading();
        // Saved in the cache so that later reads of the application's user info, such as an
        // action-10 row click, find the code without another request.
        FusionApplication.getInstance().getUserInfoModel().getUserInfo().setReferralCode(userInfo.getReferralCode());
        this.fragment.bindReferralCode(model, userInfo.getReferralCode());
    }

    @Override
    public void onFailure(int code, String message) {
        this.fragment.dismissLoading();
        LogUtils.logError(code + "<===getReferralCode===>" + message);
    }

    UserInfoCallback(GmxTradeFragment gmxTradeFragment, FundingRatesModel fundingRatesModel) {
        this.fragment = gmxTradeFragment;
        this.model = fundingRatesModel;
    }
}
