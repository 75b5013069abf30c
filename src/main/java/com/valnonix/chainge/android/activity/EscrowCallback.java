/*
 * Receives an escrow request reply for EscrowCreateStep2: success takes no action, and failure
 * shows a toast made of the status code, decoded text and the message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.EscrowModel;

class EscrowCallback implements ResultCallback<EscrowModel> {

    @Override
    public void onSuccess(EscrowModel str) {

    }

    @Override
    public void onFailure(int status, String msg) {
        ToastUtils.showToast(new StringBuilder().append(status).append(AppStringDecoder.decode(-71345724343501L)).append(msg)
                .toString());

    }

    EscrowCallback(EscrowCreateStep2 detailsFragment) {
        super();
        this.owner = detailsFragment;
    }

    final EscrowCreateStep2 owner;
}
