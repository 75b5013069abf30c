/*
 * Stores total-balance slide data on the home fragment, rebuilds the wealth list according to the
 * hideUserAsset flag, and updates the message badge. Failure only logs.
 */
package app.trade;

import app.callback2.ResultCallback;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.SlideDataModel;
import app.util.LogUtils;

class SlideDataCallback implements ResultCallback<SlideDataModel> {
    final HomeFragment owner;
    SlideDataCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SlideDataModel data) {
        this.owner.slideItem = data.getTotalBalanceData();
        // The wealth list is rebuilt only after slideItem holds the new data.
        this.owner.buildWealthList(this.owner.hideUserAsset);
        this.owner.updateMessageBadge();
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + "<===getSlideData===>" + msg);
    }
}
