/*
 * Handles the escrow-detail load for the accept-or-cancel screen. In both outcomes it hides the
 * progress indicator first, then either shows a toast with the error code and the message or
 * passes the response's escrow detail to the activity's bindEscrowDetail.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.EscrowData;

import strings.AppStringDecoder;
import app.util.ToastUtils;

// Callback fired when escrow data is loaded, binding escrow details to the UI.
class EscrowDataCallback implements ResultCallback<EscrowData> {

        final EscrowAcceptOrCancelActivity activity;

        @Override
        public void onFailure(int code, String message) {
            this.activity.hideProgress();
            ToastUtils.showToast(code + AppStringDecoder.decode(-63172401579213L) + message);
        }

        @Override
        public void onSuccess(EscrowData response) {
            this.activity.hideProgress();
            this.activity.bindEscrowDetail(response.getEscrowDetail());
        }

        EscrowDataCallback(EscrowAcceptOrCancelActivity activity0) {
            activity = activity0;
        }

}
