/*
 * Copies the need-pay value from a credit card lookup into the shipping activity's field, leaving
 * the field unchanged on a null response or a failure.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CreditCardDataModel;
import app.util.LogUtils;

class CreditCardCallback implements ResultCallback<CreditCardDataModel> {

    final HardwareShippingActivity activity;

    CreditCardCallback(HardwareShippingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreditCardDataModel response) {
        if (response != null) {
            // Written straight onto the activity, so the field holds whatever the last non-null
            // response carried.
            this.activity.unusedIndex = response.getNeedPay();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-89981587440845L) + msg);
    }
}
