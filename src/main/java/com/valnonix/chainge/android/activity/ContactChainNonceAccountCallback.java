package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

/**
 * Reports the result of a payment request with a toast or an error.
 */
class ContactChainNonceAccountCallback implements ResultCallback<PaymentResultModel> {

    /**
     * Creates a new ContactChainNonceAccountCallback instance.
     *
     * @param activity The ContactChainActivity associated with this transaction.
     */
    ContactChainNonceAccountCallback(ContactChainActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method for a successful payment request.
     *
     * @param data The PaymentResultModel data obtained.
     */
    @Override
    public void onSuccess(PaymentResultModel data) {
        // Shows a fixed string resource. Loading is then set to true, the same call the failure
        // path makes.
        activity.showToastById(R.string.system_activating_address);
        activity.setLoading(true);
    }

    /**
     * Callback method for a failed payment request.
     *
     * @param code The error code.
     * @param msg  The error message.
     */
    @Override
    public void onFailure(int code, String msg) {
        activity.setLoading(true);
        // No toast on failure; the code and message are shown joined.
        ToastUtils.showToast(code + AppStringDecoder.decode(-43183623783629L) + msg);
    }

    /// The ContactChainActivity associated with the payment.
    final ContactChainActivity activity;
}
