package app.trade;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.PaymentPhoneNoActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.List;

/**
 * After a user search by phone, opens PaymentPhoneNoActivity. It passes either the found user
 * (paymentType 1) or the raw phone number (paymentType 2).
 */
class PaymentPhoneCallback implements ResultCallback<DataModel> {

    PaymentPhoneCallback(PhoneEntryFragment owner, String countryCode, String mobile) {
        this.owner = owner;
        this.countryCode = countryCode;
        this.mobile = mobile;
    }

    private final PhoneEntryFragment owner;
    private final String countryCode;
    private final String mobile;

    @Override
    public void onSuccess(DataModel response) {
        owner.hideLoading();
        List<UserInfo> userInfoList = response.getSearchUserFriendList();
        Intent intent = new Intent();
        // When arguments exist, the fragment's own Bundle is written into and forwarded, so the
        // keys added here also stay in its arguments.
        Bundle bundle = owner.getArguments() == null ? new Bundle() : owner.getArguments();
        String mobileText = owner.phoneNumberInput.getText().toString();
        bundle.putString("leaveNote", owner.leaveNote);
        bundle.putString("symbol", owner.symbol);
        bundle.putString("sendAmount", owner.sendAmount);
        bundle.putBoolean("time_framed",owner.timeFramed);
        bundle.putString("start_time",owner.startTime);
        bundle.putString("optionPairKey",owner.optionPairKey);
        bundle.putString("leaveNote", owner.leaveNote);
        if (userInfoList != null && userInfoList.size() > 0) {
            bundle.putInt("paymentType", 1);
            // Only the first matching user is used.
            UserInfo userInfo = userInfoList.get(0);
            bundle.putString("uuid", userInfo.getUuid());
            bundle.putString("userAvatar", userInfo.getImageUrl());
            bundle.putString("userExtendName", userInfo.getUserName());
        } else {
            bundle.putInt("paymentType", 2);
            bundle.putString("country_code", countryCode);
            bundle.putString("mobile", mobile);
            // For example, dialCode "+65" and field text "9123 4567" give "+65 9123 4567".
            bundle.putString("mobile_format", owner.dialCode + " " + mobileText);
        }
        intent.putExtra("intent_bundle", bundle);
        intent.setClass(owner.getContext(), PaymentPhoneNoActivity.class);
        owner.startActivity(intent);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // A failure only hides the loading state and opens nothing.
        owner.hideLoading();
    }
}
