/*
 * Reacts to the accept action in AddEscrowContactActivity's friend list. The tapped user becomes
 * the selected user, the hint panel shows and addFriend is called with the user's uuid. Delete is
 * ignored.
 */
package com.valnonix.chainge.android.activity;

import android.view.View;

import com.valnonix.chainge.android.entity.UserInfo;

import app.adapter.FriendActionListener;

class AddEscrowContactUserListener implements FriendActionListener {
    final AddEscrowContactActivity activity;

    @Override
    public void onAccept(UserInfo user) {
        activity.userInfo = user;
        activity.hintLayout.setVisibility(View.VISIBLE);
        activity.addFriend(user.getUuid());
    }

    @Override
    public void onDelete(UserInfo user) {
    }

    AddEscrowContactUserListener(AddEscrowContactActivity owner) {
        activity = owner;
    }
}
