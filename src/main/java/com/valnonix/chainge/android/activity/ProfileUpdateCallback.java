/*
 * Applies the result of a profile update made in UpdateProfileActivity. On success it records
 * userId as the user name in the application and marks the cached user info as initialised. It
 * then locks the form: the nickname becomes read-only in black text, and the arrow, gender text
 * and avatar area are hidden. On failure, only error code 12051 changes the UI, by revealing the
 * gender text view.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.UserInfo;
import com.valnonix.chainge.android.entity.UserInfoModel;

import strings.AppStringDecoder;
import app.util.JsonUtils;

class ProfileUpdateCallback implements ResultCallback<UserInfoModel> {
    final UpdateProfileActivity activity;
    final String userId;

    @Override
    public void onSuccess(UserInfoModel updateResponse) {

        // The name comes from the userId given at construction, not from the response.
        FusionApplication.getInstance().setUserName(userId);
        UserInfo userInfo = FusionApplication.getInstance().getUserInfoModel().getUserInfo();
        // When user info is null, the init flag is skipped but the name is still set.
        if(userInfo!=null){
            userInfo.setIsInit(1);
        }
        activity.ivArrow.setVisibility(View.GONE);
        activity.tvGender.setVisibility(View.GONE);
        activity.etNickname.setEnabled(false);
        activity.nicknameEdit.setChecked(false);
        activity.etNickname.setTextColor(activity.getColor(R.color.font_black));
        // INVISIBLE, unlike GONE, keeps the avatar area's space in the layout.
        activity.layoutAvatar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        String error = String.valueOf(errorCode) + AppStringDecoder.decode(-165083385578701L) + errorMessage;
        JsonUtils.parseJsonObject(error);
        // Other error codes leave the view unchanged.
        if (errorCode == 12051) {
            activity.tvGender.setVisibility(View.VISIBLE);
        }
    }

    ProfileUpdateCallback(UpdateProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId=userId;
    }
}
