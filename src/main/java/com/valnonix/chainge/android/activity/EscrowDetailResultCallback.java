/*
 * Handles the result of an escrow data request for the escrow detail screen. Either way the
 * progress indicator is dismissed first, then success binds the escrow detail and failure only
 * logs the code and message joined by a decoded string.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.LogUtils;

import com.valnonix.chainge.android.entity.EscrowData;

class EscrowDetailResultCallback implements ResultCallback<EscrowData> {
    final EscrowDetailActivity escrowActivity;

    EscrowDetailResultCallback(EscrowDetailActivity activity) {
        escrowActivity = activity;
    }

    @Override
    public void onSuccess(EscrowData escrowData) {
        escrowActivity.dismissProgress();
        escrowActivity.bindDetail(escrowData.getEscrowDetail());
    }

    @Override
    public void onFailure(int code, String message) {
        escrowActivity.dismissProgress();
        LogUtils.log(code + AppStringDecoder.decode(-74292071908557L) + message);
    }
}
