/*
 * Fills CancelOptionsActivity with the user's option assets. On success it replaces balanceList
 * and notifies the activity. On failure it shows a toast with the code and message. Progress is
 * dismissed in both paths.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserAssets;
import app.util.ToastUtils;

class UserAssetsCallback implements ResultCallback<UserAssets> {
    final CancelOptionsActivity outerActivity;

    UserAssetsCallback(CancelOptionsActivity cancelOptionsActivity) {
        outerActivity = cancelOptionsActivity;
    }

    @Override
    public void onSuccess(UserAssets userAssets) {
        outerActivity.dismissProgress();
        // Clearing before addAll leaves the shared list holding only this response, with no
        // entries carried over from earlier loads. The notification receives the response list
        // itself.
        outerActivity.balanceList.clear();
        outerActivity.balanceList.addAll(userAssets.getOptionAssets());
        outerActivity.onBalanceListLoaded(userAssets.getOptionAssets());
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        outerActivity.dismissProgress();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-28632274584781L) + errorMessage);
    }
}
