/*
 * After a Twitter bind succeeds, marks the cached user info as bound with flag 1 and refreshes the
 * fragment's Twitter visibility. A failure only logs the code and message, and loading is
 * dismissed in both cases.
 */
package app.trade;

import app.util.JsonUtils;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.FusionApplication;
import app.util.LogUtils;

class TwitterBindCallback implements ResultCallback<String> {
    final TwitterRecipientFragment owner;

    @Override
    public void onSuccess(String result) {
        owner.dismissLoading();
        FusionApplication.getInstance().getUserInfoModel().getUserInfo().setIsBindTwitter(1);
        owner.refreshTwitterVisibility();
    }

    @Override
    public void onFailure(int code, String message) {
        owner.dismissLoading();
        LogUtils.log(code + "<===bindTwitter===>" + message);
    }

    TwitterBindCallback(TwitterRecipientFragment owner) {
        this.owner = owner;
    }
}
