/*
 * Handles the profile update response for UpdateProfileActivity. On success, the application-wide
 * image URL is updated only when the response carries user info, and initData(null) runs either
 * way. On failure, a toast shows the code and the message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;
import app.util.ToastUtils;

class UpdateProfileCallback implements ResultCallback<UserInfoModel>
{

    final UpdateProfileActivity activity;

    @Override
    public void onSuccess( UserInfoModel userinfomodel )
    {
        activity.dismissLoading();
        UserInfo userinfo = userinfomodel.getUserInfo();
        if( userinfo != null)
        {
            FusionApplication fusionapplication = FusionApplication.getInstance();
            fusionapplication.setImageUrl( userinfo.getImageUrl());
        }
        activity.initData( null);
    }

    UpdateProfileCallback( UpdateProfileActivity updateprofileactivity )
    {
        activity = updateprofileactivity;
    }

    @Override
    public void onFailure( int i, String s )
    {
        activity.dismissLoading();
        // The toast text is the numeric code, then a decoded separator, then the server message.
        // For example, code 401 with message "expired" gives "401", the separator, then "expired".
        ToastUtils.showToast((new StringBuilder()).append( i).append( AppStringDecoder.decode(-164976011396301L)).append( s).toString());
    }
}
