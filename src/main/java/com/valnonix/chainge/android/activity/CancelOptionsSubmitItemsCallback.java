/*
 * Declares a callback typed for a list of order submit-item requests that keeps a reference to
 * CancelOptionsActivity and overrides nothing of its own.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

import base.BaseCallback;

class CancelOptionsSubmitItemsCallback
        extends BaseCallback<List<OrderSubmitItemRequest>>

{
    final CancelOptionsActivity outerActivity;

    CancelOptionsSubmitItemsCallback(CancelOptionsActivity cancelOptionsActivity)
    {
        outerActivity = cancelOptionsActivity;
    }


}
