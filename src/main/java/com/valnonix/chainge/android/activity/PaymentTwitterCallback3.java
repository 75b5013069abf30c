package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class PaymentTwitterCallback3 implements ResultCallback<PaymentResultModel> {
    final PaymentTwitterActivity activity;

    PaymentTwitterCallback3(PaymentTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {

        // These go into the activity's own extras bundle. Keys already there are kept, and any
        // with the same name are overwritten before TransactionResultActivity opens.
        activity.extras.putInt(AppStringDecoder.decode(-129834588980429L), result.getOrderId());
        activity.extras.putString(AppStringDecoder.decode(-129899013489869L), activity.symbol);
        activity.extras.putString(AppStringDecoder.decode(-129929078260941L), activity.amount);
        activity.extras.putString(AppStringDecoder.decode(-129976322901197L), result.getFirstTaskHash());
        activity.extras.putInt(AppStringDecoder.decode(-130045042377933L), activity.transferMode);
        activity.extras.putInt(AppStringDecoder.decode(-130113761854669L), activity.orderType);
        activity.extras.putBoolean(AppStringDecoder.decode(-130165301462221L), activity.isPaid);
        activity.extras.putString(AppStringDecoder.decode(-130216841069773L), activity.orderTitle);
        // Type 1 passes payTitle. Every other order type passes receiveTitle.
        activity.extras.putString(AppStringDecoder.decode(-130264085710029L), activity.orderType == 1 ? activity.payTitle : activity.receiveTitle);
        activity.openActivityWithBundle(TransactionResultActivity.class, activity.extras);
    }

    @Override
    public void onFailure(int statusCode, String error) {
        ToastUtils.showToast(
                statusCode + AppStringDecoder.decode(-130328510219469L) + error
        );
        // Submit is re-enabled only on failure so the user can retry. Success leaves it untouched.
        activity.setSubmitEnabled(true);
    }
}
