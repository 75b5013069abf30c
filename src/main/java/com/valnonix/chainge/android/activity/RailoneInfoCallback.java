/*
 * Fills VirtualKYCActivity from the Railone part of a hardware virtual model once the request
 * succeeds. A null model is ignored, and a failure shows the error code and message, joined by a
 * decoded string, in a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.HardwareVirtualModel;

class RailoneInfoCallback implements ResultCallback<HardwareVirtualModel> {
    final VirtualKYCActivity activity;

    @Override
    public void onSuccess(HardwareVirtualModel hardwareVirtualModel) {
        if (hardwareVirtualModel != null) {
            this.activity.fillFromRailoneModel(hardwareVirtualModel.getRailone());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-170447799731405L) + message);
    }

    RailoneInfoCallback(VirtualKYCActivity activity) {
        this.activity = activity;
    }
}
