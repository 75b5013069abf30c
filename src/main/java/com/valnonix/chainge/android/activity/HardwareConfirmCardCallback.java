/*
 * Sets flowType from the needPay value of the returned card data. A failed request only produces a
 * toast of the code, a decoded separator and the message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.CreditCardDataModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

class HardwareConfirmCardCallback implements ResultCallback<CreditCardDataModel> {

    final HardwareConfirmActivity activity;

    HardwareConfirmCardCallback(HardwareConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreditCardDataModel result) {
        // A null result leaves nextLayout unchanged.
        if (result != null) {
            // flowType takes the response's needPay value unchanged, and a later success
            // overwrites it.
            activity.flowType = result.getNeedPay();
        }
    }

    @Override
    public void onFailure(int rCode, String msg) {
        // Failure only shows a toast; nextLayout keeps its previous value.
        ToastUtils.showToast(rCode + AppStringDecoder.decode(-89410356790477L) + msg);
    }
}
