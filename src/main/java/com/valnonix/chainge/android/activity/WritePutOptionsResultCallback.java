/*
 * Runs after the put-option write order is placed. On success it dismisses loading and fills the
 * activity's extras with the value 6, the returned order ID, the icon URL, title, input amount,
 * total amount and one fixed string. It then opens the options result screen and finishes this
 * screen. On failure it dismisses loading, re-enables the submit button and shows the code and
 * message as a toast.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

/**
 * WritePutOptionsActivity 的内部类
 */
class WritePutOptionsResultCallback implements ResultCallback<PaymentResultModel> {
    final WritePutOptionsActivity __outer;

    WritePutOptionsResultCallback(WritePutOptionsActivity outer) {
        this.__outer = outer;

    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        __outer.dismissLoading();
        __outer.extras.putInt(AppStringDecoder.decode(-56510907303117L), 6);
        __outer.extras.putInt(AppStringDecoder.decode(-56579626779853L), result.getOrderId());
        __outer.extras.putString(AppStringDecoder.decode(-56618281485517L), __outer.iconUrl);//交易类型
        __outer.extras.putString(AppStringDecoder.decode(-56751425471693L), __outer.title);//下单价格
        __outer.extras.putString(AppStringDecoder.decode(-56682705994957L), __outer.inputAmount);//下单数量
        __outer.extras.putString(AppStringDecoder.decode(-56828734883021L), __outer.totalAmount);//创建订单方向
        __outer.extras.putString(AppStringDecoder.decode(-56927519130829L), AppStringDecoder.decode(-176954675184845L));
        __outer.openActivityWithBundle(DexOptionsResultActivity.class, __outer.extras);

        __outer.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        __outer.dismissLoading();
        // Re-enabling submit lets the user try again; the success path does not need this because
        // the screen is finished.
        __outer.setSubmitEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-176976150021325L) + msg);

    }

}
