/*
 * Handles the reply to the payment request started from CancelOptionsActivity. On success it fills
 * the activity's shared extras bundle with a result type, the order id, the icon, a title, amounts
 * and a label, then opens DexOptionsResultActivity with that bundle and finishes the activity. On
 * failure it re-enables the confirm control and logs the code and message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.LogUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class CancelOptionsResultCallback implements ResultCallback<PaymentResultModel> {
    final CancelOptionsActivity activity;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        activity.hideLoading();
        // When optionType is 14 the result type is 7, otherwise 5. The same check below picks the
        // buy-success title over the short one, totalAmount over writtenAmount, and a fixed
        // decoded label over optionName.
        activity.extras.putInt(AppStringDecoder.decode(-56510907303117L), activity.optionType == 14 ? 7 : 5);
        activity.extras.putInt(AppStringDecoder.decode(-56579626779853L), paymentResultModel.getOrderId());
        activity.extras.putString(AppStringDecoder.decode(-56618281485517L), activity.iconUrl);
        activity.extras.putString(AppStringDecoder.decode(-56751425471693L), activity.optionType == 14 ? activity.getString(R.string.title_buy_success, new Object[]{activity.optionName}) : activity.getString(R.string.short_success, new Object[]{activity.optionName}));
        activity.extras.putString(AppStringDecoder.decode(-56682705994957L), activity.writtenAmount);
        activity.extras.putString(AppStringDecoder.decode(-56828734883021L), activity.optionType == 14 ? activity.totalAmount : activity.writtenAmount);
        activity.extras.putString(AppStringDecoder.decode(-56927519130829L), activity.optionType == 14 ? AppStringDecoder.decode(-29422548567245L) : activity.optionName);
        Class<DexOptionsResultActivity> cls = DexOptionsResultActivity.class;
        activity.openActivityWithBundle(cls, activity.extras);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.hideLoading();
        // Turning confirm back on lets the user submit again after a failed request.
        activity.setConfirmEnabled(true);
        LogUtils.logError(code + AppStringDecoder.decode(-29444023403725L) + message);
    }

    CancelOptionsResultCallback(CancelOptionsActivity cancelOptionsActivity) {
        this.activity = cancelOptionsActivity;
    }
}
