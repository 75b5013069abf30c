/*
 * Loads the user's referral code into the card management screen.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.UserInfo;

class UserInfoCallback implements ResultCallback<UserInfo> {
 final CardManagementActivity activity;
 
 UserInfoCallback(final CardManagementActivity activity) {
   this.activity = activity;
 }
 
 @Override
 public void onFailure(int code, String message) {
   // Only a failure hides the loading indicator here; a success leaves it as it is.
   this.activity.hideLoading();
   ToastUtils.showToast(code + AppStringDecoder.decode(-31617276855501L) + message);
 }
 
 @Override
 public void onSuccess(UserInfo userInfo) {
   // The code is kept in copyText as well as shown in infoText, so other code of the activity can
   // read it there.
   this.activity.copyText = userInfo.getReferralCode();
   this.activity.infoText.setText(this.activity.copyText);
 }
}
