/*
 * Opens the pay-by-phone screen once a friend search by phone number returns. It reuses the
 * fragment's argument bundle when there is one, and adds the note, symbol, amount, time-frame
 * flag, start time and option key. It then marks the recipient in one of two ways. A found user
 * gets type 1, with the first match's id, image and name. A plain number gets type 2, with the
 * country code, the number and a display string. Loading is hidden on both success and failure.
 */
package app.trade;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.activity.PaymentPhoneNoActivity;
import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.List;

import strings.AppStringDecoder;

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
        // Reusing the fragment's own arguments means keys already passed into the fragment carry
        // on to the next screen, and the new values are written into that same bundle.
        Bundle bundle = owner.getArguments() == null ? new Bundle() : owner.getArguments();
        // The number is read from the input at reply time, so it shows the field's current text,
        // not necessarily the number that was searched.
        String mobileText = owner.phoneNumberInput.getText().toString();
        bundle.putString(AppStringDecoder.decode(-120737848247501L), owner.leaveNote);
        bundle.putString(AppStringDecoder.decode(-120355596158157L), owner.symbol);
        bundle.putString(AppStringDecoder.decode(-120385660929229L), owner.sendAmount);
        bundle.putBoolean(AppStringDecoder.decode(-120432905569485L),owner.timeFramed);
        bundle.putString(AppStringDecoder.decode(-120484445177037L),owner.startTime);
        bundle.putString(AppStringDecoder.decode(-120677718705357L),owner.optionPairKey);
        bundle.putString(AppStringDecoder.decode(-120737848247501L), owner.leaveNote);
        // A null or empty list counts as no match; when there are several matches, only the first
        // is used.
        if (userInfoList != null && userInfoList.size() > 0) {
            bundle.putInt(AppStringDecoder.decode(-120780797920461L), 1);
            UserInfo userInfo = userInfoList.get(0);
            bundle.putString(AppStringDecoder.decode(-120888172102861L), userInfo.getUuid());
            bundle.putString(AppStringDecoder.decode(-120909646939341L), userInfo.getImageUrl());
            bundle.putString(AppStringDecoder.decode(-120956891579597L), userInfo.getUserName());
        } else {
            bundle.putInt(AppStringDecoder.decode(-120780797920461L), 2);
            bundle.putString(AppStringDecoder.decode(-121021316089037L), countryCode);
            bundle.putString(AppStringDecoder.decode(-121081445631181L), mobile);
            // The dial code and the typed text are joined with one space; for example, dial code
            // "+44" and text "7700900" give "+44 7700900".
            bundle.putString(AppStringDecoder.decode(-121115805369549L), owner.dialCode + " " + mobileText);
        }
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        intent.setClass(owner.getContext(), PaymentPhoneNoActivity.class);
        owner.startActivity(intent);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // Nothing else happens on failure, so no screen is opened.
        owner.hideLoading();
    }
}
