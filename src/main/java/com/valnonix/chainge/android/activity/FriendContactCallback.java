/*
 * Reacts to a contact being picked on the friend screen by reading the picked contact's user name,
 * joined to a decoded prefix, and its status.
 */
package com.valnonix.chainge.android.activity;

import app.adapter.OnContactClickListener;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.ContactModel;

class FriendContactCallback implements OnContactClickListener {

    /**
     * The owning screen is stored but onContactSelected does not use it.
     */
    final FriendActivity friendActivity;

    @Override
    public void onContactSelected(final ContactModel contact) {
        JsonUtils.toJsonString(AppStringDecoder.decode(-83367337805005L) + contact.getUserName());

        contact.getStatus();
    }

    FriendContactCallback(FriendActivity friendActivity) {
        this.friendActivity = friendActivity;
    }
}
