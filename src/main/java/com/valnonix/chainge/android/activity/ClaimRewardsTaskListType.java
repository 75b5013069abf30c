/*
 * Extends BaseCallback with the type argument List<OrderSubmitItemRequest> and keeps the
 * ClaimRewardsActivity it was built with, adding no behaviour of its own.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class ClaimRewardsTaskListType extends BaseCallback<List<OrderSubmitItemRequest>> {

    final ClaimRewardsActivity rewardsActivity;

    ClaimRewardsTaskListType(ClaimRewardsActivity activity) {
        this.rewardsActivity=activity;
    }

}
