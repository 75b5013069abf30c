/*
 * Opens the payment screen for a Twitter recipient once a user search returns. On success it takes
 * the fragment's intent bundle when there is one, or a new Bundle otherwise, and copies the
 * fragment's payment fields into it. It then marks the payment as going to the first found user or
 * to the entered mobile format. The bundle is wrapped in an Intent under a decoded key and
 * launched with PaymentTwitterActivity. Failure only dismisses the loading indicator.
 */
package app.trade;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.PaymentTwitterActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.List;

class PaymentRouteCallback implements ResultCallback<DataModel> {
    final TwitterRecipientFragment owner;
    final String mobileFormat;

    @Override
    public void onSuccess(DataModel data) {
        owner.dismissLoading();
        List<UserInfo> searchUserList = data.getSearchUserFriendList();
        Intent intent = new Intent();
        Bundle bundle;
        // When a bundle is reused, the values put below overwrite any keys of the same name
        // already in it.
        if (owner.getIntentBundle() == null) {
            bundle = new Bundle();
        } else {
            bundle = owner.getIntentBundle();
        }
        bundle.putString("leaveNote", owner.leaveNote);
        bundle.putString("symbol", owner.symbol);
        bundle.putString("sendAmount", owner.sendAmount);
        bundle.putBoolean("time_framed", owner.timeFramed);
        bundle.putString("start_time", owner.startTime);
        bundle.putString("optionPairKey", owner.optionPairKey);
        bundle.putString("leaveNote", owner.leaveNote);
        // A found user is paid directly (type 1), otherwise by the entered number (type 3)
        if (searchUserList != null && searchUserList.size() > 0) {
            bundle.putInt("paymentType", 1);
            // Only the first search result is used; any further matches are ignored.
            UserInfo userInfo = searchUserList.get(0);
            bundle.putString("uuid", userInfo.getUuid());
            bundle.putString("userAvatar", userInfo.getImageUrl());
            bundle.putString("userExtendName", userInfo.getUserName());
        } else {
            bundle.putInt("paymentType", 3);
            // mobileFormat is the value given to the constructor, fixed when this callback was
            // created.
            bundle.putString("mobile_format", mobileFormat);
        }
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(owner.getContext(), PaymentTwitterActivity.class);
        // launchActivity is used here rather than startActivityForResult, so no request code is
        // attached.
        owner.launchActivity(intent);
    }

    PaymentRouteCallback(TwitterRecipientFragment owner, String mobileFormat) {
        this.owner = owner;
        this.mobileFormat = mobileFormat;
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.dismissLoading();
    }
}
