/*
 * Callback typed to a list of OrderSubmitItemRequest that only keeps a reference to its
 * PaymentTwitterActivity and overrides nothing from BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

import base.BaseCallback;

class PaymentTwitterOrderItemListToken extends BaseCallback<List<OrderSubmitItemRequest>>
{
    final PaymentTwitterActivity activity;
    PaymentTwitterOrderItemListToken(PaymentTwitterActivity activity)
    {
    	this.activity = activity;
    }
}
