/*
 * Handles the reply to a contact lookup started from AddContactActivity. On success it hides the
 * loading indicator, packs the found user's uuid, name and image URL into a Bundle, opens
 * ContactScanResultActivity with it and finishes the owner. On failure it only hides the loading
 * indicator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.InboxModel;

import strings.AppStringDecoder;

class AddContactInboxCallback implements ResultCallback<InboxModel> {
    final AddContactActivity activity;

    @Override
    public void onSuccess(InboxModel result) {
        activity.dismissLoading();
        Bundle bundle = new Bundle();
        // The three keys come from AppStringDecoder, so the receiving screen must read the values
        // under the same decoded keys.
        bundle.putString(AppStringDecoder.decode(-46808576181453L), result.getFriendUuid());
        bundle.putString(AppStringDecoder.decode(-46744151672013L), result.getUserName());
        bundle.putString(AppStringDecoder.decode(-46696907031757L), result.getImageUrl());
        activity.openActivityWithBundle(ContactScanResultActivity.class, bundle);
        // The add screen closes right after the hand-off, so back navigation skips it.
        activity.finish();
    }
    @Override
    public void onFailure(int code, String failMesssage) {
        activity.dismissLoading();
    }
    AddContactInboxCallback(AddContactActivity owner) {
        activity = owner;
    }
}
