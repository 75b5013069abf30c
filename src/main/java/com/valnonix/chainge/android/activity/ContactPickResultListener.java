/*
 * Handles the reply to a contact request: success clears the loading indicator and opens
 * SendContactProgressActivity for a result, while failure only clears the indicator.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;

class ContactPickResultListener implements ResultCallback<String> {

    final SendCreditsActivity activity;

    ContactPickResultListener(final SendCreditsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        final Intent intent = new Intent();
        intent.setClass(activity, SendContactProgressActivity.class);
        // Request code 1308 marks this launch in the activity's result handling; the result string
        // is not used.
        activity.startActivityForResult(intent,1308);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissLoading();
    }
}
