/*
 * Handles the boarding result. On success it stores the response's header token and the whole user
 * model in the application singleton, shows a decoded toast, and asks the activity to open the
 * next page with the model. On failure it only shows a toast with the code and the message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.FusionApplication;
import com.valnonix.chainge.android.entity.UserInfoModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

// Callback fired when boarding completes, saving the header token and user info.
class EasyBoardingCallback implements ResultCallback<UserInfoModel> {

        final EasyBoardingActivity activity;

        @Override
        public void onFailure(int code, String message) {
            ToastUtils.showToast(code + AppStringDecoder.decode(-61746472436941L) + message);
        }

        @Override
        public void onSuccess(UserInfoModel response) {
            // A null response is ignored without any message: no state is saved and the next page
            // is not opened.
            if (response != null) {
                String headerToken = response.getHeaderToken();
                // Both values are stored before openNextPage runs, so anything that call starts
                // already sees the new token and user model.
                FusionApplication.getInstance().setHeaderToken(headerToken);
                FusionApplication.getInstance().setUserInfoModel(response);
                // The toast shows a message without the header token.
                ToastUtils.showToast(AppStringDecoder.decode(-61690637862093L));
                this.activity.openNextPage(response);
            }
        }

        EasyBoardingCallback(EasyBoardingActivity activity0) {
            activity = activity0;
        }

}
