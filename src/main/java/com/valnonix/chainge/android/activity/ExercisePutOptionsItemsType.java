/*
 * Typed callback for a list of order submit items, holding the put option exercise activity that
 * created it.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class ExercisePutOptionsItemsType extends BaseCallback<List<OrderSubmitItemRequest>> {

    final ExercisePutOptionsActivity activity;

    ExercisePutOptionsItemsType(ExercisePutOptionsActivity activity) {
        this.activity = activity;
    }
}
