package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.InboxModel;

/**
 * Opens ContactScanResultActivity for the fetched inbox entry. On failure it only dismisses the
 * loading indicator.
 */
class InboxResultCallback implements ResultCallback<InboxModel>
{

    final MainActivity activity;

    @Override
    public void onSuccess( InboxModel inboxmodel )
    {
        // Loading is dismissed first on both paths, so the indicator never stays up.
        activity.dismissLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString( AppStringDecoder.decode(-95169907934413L), inboxmodel.getFriendUuid());
        bundle.putString( AppStringDecoder.decode(-95191382770893L), inboxmodel.getUserName());
        bundle.putString( AppStringDecoder.decode(-95255807280333L), inboxmodel.getImageUrl());
        // The three fields travel together in one nested bundle extra, not as top-level extras.
        intent.putExtra( AppStringDecoder.decode(-95303051920589L), bundle);
        intent.setClass( activity, ContactScanResultActivity.class);
        activity.startActivity( intent);
    }

    InboxResultCallback( MainActivity mainactivity )
    {
        activity = mainactivity;
    }

    @Override
    public void onFailure( int i, String s )
    {
        activity.dismissLoading();
    }
}
