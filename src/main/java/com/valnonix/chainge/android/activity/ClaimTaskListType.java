/*
 * Extends BaseCallback typed to a list of OrderSubmitItemRequest and holds the ClaimActivity it
 * was built with, adding no methods.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class ClaimTaskListType extends BaseCallback<List<OrderSubmitItemRequest>> {

    final ClaimActivity claimActivity;

    ClaimTaskListType(ClaimActivity activity) {
        this.claimActivity=activity;
    }
}
