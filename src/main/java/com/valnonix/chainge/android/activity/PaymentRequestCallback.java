/*
 * On a successful payment request, fills the activity's extras with the request address, asset
 * name, full asset name and amount, plus a flag set to true. It then opens the payment result
 * screen with those extras and finishes this screen. On failure it shows only a toast with the
 * code and message, and the screen stays open.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

/**
 * PaymentRequestActivity 的内部类
 */
class PaymentRequestCallback implements ResultCallback<String> {
    final PaymentRequestActivity __outer;

    PaymentRequestCallback(PaymentRequestActivity outer) {
        this.__outer = outer;
    }

    @Override
    public void onSuccess(String result) {
        __outer.extras.putString(AppStringDecoder.decode(-124276901299405L), __outer.requestAddress);//钱包地址
        __outer.extras.putString(AppStringDecoder.decode(-124753642669261L), __outer.assetName);//资产名称
        __outer.extras.putString(AppStringDecoder.decode(-123263289017549L), __outer.assetFullName);//资产全名
        __outer.extras.putString(AppStringDecoder.decode(-124706398029005L), __outer.amount);//订单金额
        __outer.extras.putBoolean(AppStringDecoder.decode(-124603318813901L), true);
        __outer.openActivityWithBundle(PaymentRequestResultActivity.class, __outer.extras);
        // Finishing after the launch takes the request screen off the back stack, so going back
        // does not return to it.
        __outer.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showToast(code + AppStringDecoder.decode(-123374958167245L) + msg);
    }

}
