/*
 * Handles the result of an inbox lookup for MainActivity. Both outcomes hide the loading
 * indicator. Only success opens ContactScanResultActivity, with the friend's uuid, user name and
 * image URL packed into a Bundle under three decoded keys.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.InboxModel;

class InboxResultCallback implements ResultCallback<InboxModel>
{

    final MainActivity activity;

    @Override
    public void onSuccess( InboxModel inboxmodel )
    {
        activity.dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putString( AppStringDecoder.decode(-46808576181453L), inboxmodel.getFriendUuid());
        bundle.putString( AppStringDecoder.decode(-46744151672013L), inboxmodel.getUserName());
        bundle.putString( AppStringDecoder.decode(-46696907031757L), inboxmodel.getImageUrl());
        activity.openActivityWithBundle(ContactScanResultActivity.class, bundle);
    }

    InboxResultCallback( MainActivity mainactivity )
    {
        activity = mainactivity;
    }

    @Override
    public void onFailure( int code, String message )
    {
        // Failure shows no message, and no other screen is opened.
        activity.dismissLoading();
    }
}
