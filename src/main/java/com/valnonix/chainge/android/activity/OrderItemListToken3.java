package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

import base.BaseCallback;

/**
 * Holds the activity only; this class adds no overrides to BaseCallback.
 */
class OrderItemListToken3 extends BaseCallback<List<OrderSubmitItemRequest>>
{
    final PaymentTwitterActivity activity;
    OrderItemListToken3(PaymentTwitterActivity activity)
    {
    	this.activity = activity;
    }
}
