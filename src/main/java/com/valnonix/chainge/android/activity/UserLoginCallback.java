/*
 * Routes a login reply for UserLoginActivity. An account of type 0 leads to account creation; any
 * other account passes its header token to the application's setLocaleTag and then logs in with
 * the stored credential.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.LogUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

class UserLoginCallback implements ResultCallback<UserInfoModel> {
    final UserLoginActivity activity;
    final String credential;
    
    @Override
    public void onSuccess(UserInfoModel model) {
        activity.clearPinInput();
        if (model != null) {
            if (model.getType()==0) {
                activity.logoutToCreateAccount();
            } else {
                FusionApplication.getInstance().setLocaleTag(model.getHeaderToken());
                activity.loginWithModel(model,credential);
            }
        } else {
            // When no account is returned, loginMode 2 finishes the screen with result code 1
            // instead of going to account creation.
            if (activity.loginMode == 2){
                activity.finishWithResult(1,null);
            }else{
                activity.logoutToCreateAccount();
            }
        }
    }
    
    @Override
    public void onFailure(int status, String msg) {
        LogUtils.log(status+AppStringDecoder.decode(-165749105509581L)+msg);
        // Status 9999 leaves the PIN input and the loading state as they are; any other failure
        // clears the PIN and ends loading.
        if (status!=9999){
            activity.clearPinInput();
            activity.onLayoutReady();
        }
    }
    
    UserLoginCallback(UserLoginActivity activity, String couldCode){
        this.activity=activity;
        this.credential=couldCode;
    }
}
