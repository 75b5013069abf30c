package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.EscrowData;

/**
 * Loads escrow data for the cancel screen. Success shows the nested escrow detail. Failure
 * dismisses loading and shows the code and message in a toast.
 */
class EscrowCancelDetailCallback implements ResultCallback<EscrowData> {
    final EscrowCancelActivity activity;

    @Override
    public void onSuccess(EscrowData result) {
        activity.dismissLoading();
        activity.showEscrowDetail(result.getEscrowDetail());
    }

    @Override
    public void onFailure(int error, String message) {
        activity.dismissLoading();
        ToastUtils.showToast(error + AppStringDecoder.decode(-65762266858701L) + message);
    }

    EscrowCancelDetailCallback(EscrowCancelActivity activity) {
        this.activity = activity;
    }
}
