package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.CreditCardDataModel;
import app.util.LogUtils;

class CreditCardCallback implements ResultCallback<CreditCardDataModel> {

    final HardwareShippingActivity this$HardwareShippingActivity;

    CreditCardCallback(HardwareShippingActivity this$HardwareShippingActivity) {
        this.this$HardwareShippingActivity = this$HardwareShippingActivity;
    }

    @Override
    public void onSuccess(CreditCardDataModel response) {
        // A null response leaves unusedIndex unchanged. Otherwise unusedIndex takes the needPay
        // value.
        if (response != null) {
            this.this$HardwareShippingActivity.unusedIndex = response.getNeedPay();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.log(code + AppStringDecoder.decode(-89981587440845L) + msg);
    }
}
