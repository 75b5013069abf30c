/*
 * Applies a user search result to AddEscrowContactActivity and decides which user, if any, becomes
 * selected. The list goes to the adapter as it is. When there are results, the list panel replaces
 * both empty panels. When the list is empty or null, only the empty panel stays visible.
 */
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
        activity.friendListAdapter.setUsers(list);
        if(list != null && list.size()>0){
            activity.emptyHintLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            // Only the first entry is checked. If it is already a friend it becomes the selection
            // and the hint shows; otherwise any earlier selection is cleared.
            if(list.get(0).getIsFriend()){
                activity.userInfo = list.get(0);
                activity.hintLayout.setVisibility(View.VISIBLE);
            }
            else {
                activity.userInfo = null;
                activity.hintLayout.setVisibility(View.GONE);
            }
        }
        else {
            activity.emptyHintLayout.setVisibility(View.GONE);
            activity.searchResultLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            // The hint is hidden here as well, so a hint from an earlier search does not remain
            // above the empty panel.
            activity.hintLayout.setVisibility(View.GONE);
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
