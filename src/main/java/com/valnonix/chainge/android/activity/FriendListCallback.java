/*
 * Fills the friend screen with the returned contact list, switching between the list and an empty
 * state. Unlike the escrow variant, it never touches a loading indicator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.DataModel;

class FriendListCallback implements ResultCallback<DataModel> {
	final FriendActivity friendActivity;

	@Override
	public void onSuccess(DataModel dataModel) {
		friendActivity.contactList = dataModel.getUserFriendList();
		// A null or empty list shows the empty state without updating the adapter, so earlier
		// contacts stay in it.
		if (friendActivity.contactList != null && friendActivity.contactList.size() > 0) {
			friendActivity.friendAdapter.setContacts(friendActivity.contactList);
			friendActivity.showEmptyState(false);
			return;
		}
		friendActivity.showEmptyState(true);
	}

	FriendListCallback(FriendActivity friendActivity2) {
		this.friendActivity = friendActivity2;
	}

	@Override
	public void onFailure(int code, String message) {
		ToastUtils.showToast(code + AppStringDecoder.decode(-83418877412557L) + message);
	}
}
