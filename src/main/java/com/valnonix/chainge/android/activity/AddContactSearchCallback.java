/*
 * Applies a user search result to AddContactActivity. The returned list is always given to the
 * adapter, even when it is null or empty. Then either the result panel or the empty panel is
 * shown, and the hint panel is hidden in both cases. A failure only hides the loading indicator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.view.View;

import com.valnonix.chainge.android.entity.DataModel;
import com.valnonix.chainge.android.entity.UserInfo;

import java.util.List;

class AddContactSearchCallback implements ResultCallback<DataModel> {
    final AddContactActivity activity;

    @Override
    public void onSuccess(DataModel result) {
        activity.dismissLoading();
        List<UserInfo> list = result.getSearchUserFriendList();
        activity.userAdapter.setUsers(list);
        // A null list counts as empty, so a reply with no results shows the empty panel instead of
        // throwing.
        if(list!=null && list.size()>0){
            activity.hintLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
        else {
            activity.hintLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onFailure(int code, String failMessage) {
        activity.dismissLoading();
    }
    AddContactSearchCallback(AddContactActivity owner) {
        activity = owner;
    }
}
