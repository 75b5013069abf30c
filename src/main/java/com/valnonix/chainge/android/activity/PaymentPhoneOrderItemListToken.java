/*
 * Typed callback for a list of order-submit item requests, tied to PaymentPhoneNoActivity; it only
 * keeps the activity reference and overrides nothing from BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

import base.BaseCallback;

class PaymentPhoneOrderItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
    final PaymentPhoneNoActivity activity;

    PaymentPhoneOrderItemListToken(PaymentPhoneNoActivity paymentPhoneNoActivity) {
        this.activity = paymentPhoneNoActivity;
    }
}
