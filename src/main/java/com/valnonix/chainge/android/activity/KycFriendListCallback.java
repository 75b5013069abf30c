/*
 * Loads the fetched friend list into the contract-select screen's contacts and refreshes its list.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;

class KycFriendListCallback implements ResultCallback<HardwareVirtualModel> {
    final ContractSelectActivity activity;

    KycFriendListCallback(ContractSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HardwareVirtualModel model) {
        // Clearing first stops contacts from an earlier fetch piling up.
        this.activity.allContacts.clear();
        this.activity.allContacts.addAll(model.getFriendList());
        this.activity.contactAdapter.setModels(this.activity.allContacts);
        // True only when a contact exists; an empty list passes false, as a failure does.
        this.activity.showEmptyState(this.activity.allContacts.size() > 0);
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.showEmptyState(false);
    }
}
