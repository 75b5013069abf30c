/*
 * Handles the escrow detail request for the release-funds screen. Both outcomes first dismiss the
 * loading dialog; success then binds the returned escrow detail, and failure shows the error as a
 * toast.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.EscrowData;
import app.util.ToastUtils;

class EscrowReleaseDetailCallback implements ResultCallback<EscrowData> {

    final EscrowReleaseFundsActivity activity;

    EscrowReleaseDetailCallback(EscrowReleaseFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final EscrowData model) {
        activity.hideLoadingDialog();
        activity.bindEscrowDetail(model.getEscrowDetail());
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideLoadingDialog();
        // The message is the error code, a decoded separator, then the server text.
        ToastUtils.showToast(code + AppStringDecoder.decode(-74906252231885L) + message);
    }
}
