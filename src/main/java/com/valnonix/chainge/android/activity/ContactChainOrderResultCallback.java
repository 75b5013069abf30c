package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

/**
 * Handles the outcome of a payment submission and, on success, opens the payment result screen.
 */
class ContactChainOrderResultCallback implements ResultCallback<PaymentResultModel> {

    /**
     * Creates a new ContactChainOrderResultCallback instance.
     *
     * @param activity The ContactChainActivity associated with this transaction.
     */
    ContactChainOrderResultCallback(ContactChainActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for successful payment result submission.
     *
     * @param data The result data.
     */
    @Override
    public void onSuccess(PaymentResultModel data) {

        // Writes into the activity's own bundle, not a fresh one, so any extras it already holds
        // are passed on too.
        activity.extras.putString(AppStringDecoder.decode(-42144241697997L), activity.chain);
        activity.extras.putString(AppStringDecoder.decode(-42187191370957L), activity.symbol);
        activity.extras.putString(AppStringDecoder.decode(-42217256142029L), activity.fromAddress);
        // The first task hash and order id come from the server result; the other values come from
        // the activity's state.
        activity.extras.putString(AppStringDecoder.decode(-42264500782285L), data.getFirstTaskHash());
        activity.extras.putInt(AppStringDecoder.decode(-42333220259021L), 1);
        activity.extras.putString(AppStringDecoder.decode(-42401939735757L), activity.toAddress);
        activity.extras.putString(AppStringDecoder.decode(-42449184376013L), activity.amount);
        activity.extras.putInt(AppStringDecoder.decode(-129207523755213L), data.getOrderId());
        activity.extras.putBoolean(AppStringDecoder.decode(-42578033394893L), activity.isContract);
        activity.extras.putBoolean(AppStringDecoder.decode(-129138804278477L), true);
        activity.openActivityWithBundle(PaymentsResultActivity.class, activity.extras);

    }

    /**
     * Callback for failure during payment result submission.
     *
     * @param code The error code.
     * @param msg  The error message.
     */
    @Override
    public void onFailure(int code, String msg) {
        // Shows the code and message joined by a looked-up separator, then sets loading to true.
        ToastUtils.showToast(code + AppStringDecoder.decode(-42698292479181L) + msg);
        activity.setLoading(true);
    }

    /// The ContactChainActivity associated with this transaction.
    final ContactChainActivity activity;
}
