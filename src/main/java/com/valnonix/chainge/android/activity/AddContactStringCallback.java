/*
 * Holds the uuid, name and image of the user being added so that, once the request succeeds,
 * AddContactActivity can show its user popup with them. The String result itself is ignored, and a
 * failure only hides the loading indicator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

class AddContactStringCallback implements ResultCallback<String> {
    final AddContactActivity activity;
    final String friendUuid;
    final String userName;
    final String imageUrl;
    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        activity.showUserPopup(friendUuid, userName, imageUrl);
    }
    @Override
    public void onFailure(int code, String failMessage) {
        activity.dismissLoading();
    }
    AddContactStringCallback(AddContactActivity owner, String uuid, String name, String image) {
        activity = owner;
        friendUuid = uuid;
        userName = name;
        imageUrl = image;
    }
}
