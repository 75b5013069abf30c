/*
 * Handles a UserAssets reply for CancelOptionsActivity the same way UserAssetsCallback does: it
 * dismisses progress, then either replaces balanceList and notifies the activity, or toasts the
 * error.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.UserAssets;
import app.util.ToastUtils;

class UserAssetsRefreshCallback implements ResultCallback<UserAssets>
{
    final CancelOptionsActivity outerActivity;

    UserAssetsRefreshCallback(CancelOptionsActivity cancelOptionsActivity)
    {
        outerActivity = cancelOptionsActivity;
    }

    @Override
    public void onFailure(int i, String s)
    {
        outerActivity.dismissProgress();
        // The decoded string follows the int, so the + joins them as text instead of adding
        // numbers.
        ToastUtils.showToast(i  + AppStringDecoder.decode(-28507720533197L) + s);
    }


    @Override
    public void onSuccess(UserAssets userAssets)
    {
        outerActivity.dismissProgress();
        outerActivity.balanceList.clear();
        outerActivity.balanceList.addAll(userAssets.getOptionAssets());
        outerActivity.onBalanceListLoaded(userAssets.getOptionAssets());
    }
}
