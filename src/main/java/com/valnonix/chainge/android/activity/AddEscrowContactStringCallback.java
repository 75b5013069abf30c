/*
 * Completes a request for AddEscrowContactActivity. Success and failure both just hide the loading
 * indicator, and the String result is ignored.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

class AddEscrowContactStringCallback implements ResultCallback<String> {
    final AddEscrowContactActivity activity;

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
    }
    @Override
    public void onFailure(int code, String failMessage) {
        activity.dismissLoading();
    }
    AddEscrowContactStringCallback(AddEscrowContactActivity owner) {
        activity = owner;
    }
}
