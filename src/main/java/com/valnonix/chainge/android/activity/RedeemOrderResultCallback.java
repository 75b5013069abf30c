/*
 * Handles the result of a redeem or order request from the options screen. A success hides the
 * loading dialog, fills the activity's bundle, opens the options result screen and finishes this
 * one. A failure hides the dialog, re-enables confirm and toasts the code and error.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class RedeemOrderResultCallback implements ResultCallback<PaymentResultModel> {
    final RedeemOptionsActivity activity;

    RedeemOrderResultCallback(RedeemOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        activity.hideLoadingDialog();

        // Product type 14 maps to transfer mode 7 and every other type maps to 5; for example,
        // type 3 gives 5.
        int transferMode = activity.productType == 14 ? 7 : 5;

        activity.extrasBundle.putInt(AppStringDecoder.decode(-56510907303117L), transferMode);
        activity.extrasBundle.putInt(AppStringDecoder.decode(-56579626779853L), result.getOrderId());
        activity.extrasBundle.putString(AppStringDecoder.decode(-56618281485517L), activity.icon);

        String desc = AppStringDecoder.decode(-56751425471693L);

        // Type 14 picks the order-success text and other types pick the redeem-success text, each
        // formatted with optionName.
        String title = activity.productType == 14 ?
                activity.getString(R.string.order_success, activity.optionName) :
                activity.getString(R.string.redeem_success, activity.optionName);

        activity.extrasBundle.putString(desc, title);
        activity.extrasBundle.putString(AppStringDecoder.decode(-56682705994957L), activity.amount);
        // The same amount is stored under a second key.
        activity.extrasBundle.putString(AppStringDecoder.decode(-56828734883021L), activity.amount);

        String projectName = activity.productType == 14 ?
                AppStringDecoder.decode(-137531170374861L) :
                activity.optionName;
        activity.extrasBundle.putString(AppStringDecoder.decode(-56927519130829L), projectName);
        activity.openActivityWithBundle(
                DexOptionsResultActivity.class,
                activity.extrasBundle
        );
        // Finishing after the launch removes this screen from the back stack.
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String error) {
        activity.hideLoadingDialog();
        activity.setConfirmEnabled(true);
        ToastUtils.showToast(
                statusCode + AppStringDecoder.decode(-137552645211341L) + error
        );
    }
}
