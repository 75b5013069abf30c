package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.List;

class AddEscrowContactSearchCallback implements ResultCallback<DataModel> {
    final AddEscrowContactActivity activity;

    @Override
    public void onSuccess(DataModel result) {
        activity.dismissLoading();
        List<UserInfo> list = result.getSearchUserFriendList();
        activity.adapter.setData(list);
        if(list != null && list.size()>0){
            activity.searchLayout.setVisibility(View.GONE);
            activity.listLayout.setVisibility(View.VISIBLE);
            activity.notFoundLayout.setVisibility(View.GONE);
            // Only the first entry decides the friend card. If it is a friend it becomes userInfo;
            // otherwise userInfo is cleared to null.
            if(list.get(0).getIsFriend()){
                activity.userInfo = list.get(0);
                activity.friendCard.setVisibility(View.VISIBLE);
            }
            else {
                activity.userInfo = null;
                activity.friendCard.setVisibility(View.GONE);
            }
        }
        else {
            // With no results the friend card is also hidden, but userInfo keeps its earlier
            // value.
            activity.searchLayout.setVisibility(View.GONE);
            activity.listLayout.setVisibility(View.GONE);
            activity.notFoundLayout.setVisibility(View.VISIBLE);
            activity.friendCard.setVisibility(View.GONE);
        }
    }
    @Override
    public void onFailure(int code, String failMessage) {
        activity.dismissLoading();
    }

    AddEscrowContactSearchCallback(AddEscrowContactActivity owner) {
        activity = owner;
    }
}
