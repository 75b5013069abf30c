/*
 * Loads the user's friend list into the escrow contact step and clears loading on both outcomes.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.DataModel;

class EscrowFriendCallback implements ResultCallback<DataModel> {
	final EscrowCreateStep4 activity;

	@Override
	public void onSuccess(DataModel dataModel) {
		activity.hideLoading();
		// The list is stored even when it is null or empty, and the empty state is refreshed
		// before the adapter. An empty result leaves the adapter's previous contacts in place.
		activity.allContacts = dataModel.getUserFriendList();
		activity.updateEmptyState();
		if (activity.allContacts != null && activity.allContacts.size() > 0) {
			activity.contactAdapter.setContacts(activity.allContacts);
		}
	}

	EscrowFriendCallback(EscrowCreateStep4 step4) {
		this.activity = step4;
	}

	@Override
	public void onFailure(int code, String message) {
		activity.hideLoading();
		ToastUtils.showToast(code + AppStringDecoder.decode(-73841100342477L) + message);
	}
}
