/*
 * Shows the result of an inbox lookup in AddEscrowContactActivity as a one-entry list. On success
 * it builds a new UserInfo from the returned name and image and marks it as a friend. It stores
 * that user as the activity's selection, gives the adapter a one-item list, shows the hint panel
 * and hides the empty hint.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.entity.InboxModel;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.ArrayList;

class AddEscrowContactInboxCallback implements ResultCallback<InboxModel> {
    final AddEscrowContactActivity activity;

    @Override
    public void onSuccess(InboxModel result) {
        activity.dismissLoading();
        ArrayList<UserInfo> list = new ArrayList<>();
        // Only the name and image are copied, so this selected user carries no uuid from the
        // result.
        activity.userInfo = new UserInfo();
        activity.userInfo.setIsFriend(true);
        activity.userInfo.setUserName(result.getUserName());
        activity.userInfo.setImageUrl(result.getImageUrl());
        list.add(activity.userInfo);
        activity.friendListAdapter.setUsers(list);
        activity.hintLayout.setVisibility(View.VISIBLE);
        activity.emptyHintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int code, String failMesssage) {
        activity.dismissLoading();
    }

    AddEscrowContactInboxCallback(AddEscrowContactActivity owner) {
        activity = owner;
    }
}
