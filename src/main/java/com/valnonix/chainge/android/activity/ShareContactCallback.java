/*
 * When a contact is picked, copies its image URL and user name into the share screen. It then
 * sends a money request to that contact's friend id using the amount and symbol already held by
 * the activity.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.OnContactClickListener;

import com.valnonix.chainge.android.entity.ContactModel;

/**
 * Shares contact picked for sending.
 */
class ShareContactCallback implements OnContactClickListener {

    final ShareActivity activity;

    @Override
    public void onContactSelected(ContactModel contactModel) {
        activity.imageUrl = contactModel.getImageUrl();
        activity.title = contactModel.getUserName();
        activity.sendRequestMoney(contactModel.getFriendUuid(), activity.requestAmount, activity.requestSymbol);
    }

    ShareContactCallback(ShareActivity activity) {
        this.activity = activity;
    }

}
