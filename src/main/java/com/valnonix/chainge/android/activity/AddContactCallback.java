/*
 * Reacts to taps in a user list on the add-contact screen. Tapping a user packs four of that
 * user's fields into a Bundle and opens the contact-detail screen, while an add request passes the
 * uuid, user name and image URL to the owning activity's addFriend.
 */
package com.valnonix.chainge.android.activity;

import android.os.Bundle;
import app.adapter.UserListener;

import com.valnonix.chainge.android.entity.UserInfo;

import strings.AppStringDecoder;

// Callback opening a contact's details or adding the user as a contact.
class AddContactCallback implements UserListener {

        final AddContactActivity activity;

        @Override
        public void onFriendClick(UserInfo user) {
            // Each value is stored under its own decoded key, and the detail screen can only read
            // a value back under the same key, so each key must stay paired with its getter.
            Bundle bundle = new Bundle();
            bundle.putString(AppStringDecoder.decode(-47590260229325L), user.getUuid());
            bundle.putString(AppStringDecoder.decode(-47611735065805L), user.getImageUrl());
            bundle.putString(AppStringDecoder.decode(-47658979706061L), user.getUserName());
            bundle.putString(AppStringDecoder.decode(-47723404215501L), user.getAliasName());
            this.activity.openActivityWithBundle(ContactsDetailActivity.class, bundle);
        }

        @Override
        public void onAddRequest(UserInfo user) {
            this.activity.addFriend(user.getUuid(), user.getUserName(), user.getImageUrl());
        }

        AddContactCallback(AddContactActivity activity0) {
            activity = activity0;
        }

}
