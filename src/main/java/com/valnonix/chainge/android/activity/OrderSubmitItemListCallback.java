package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * BaseCallback subclass bound to a list of order submit items.
 */
class OrderSubmitItemListCallback extends base.BaseCallback<List<OrderSubmitItemRequest>> {

    /**
     * This holds the owning screen and adds nothing beyond base.BaseCallback itself.
     */
    final ExerciseOptionsActivity activity;

    OrderSubmitItemListCallback(ExerciseOptionsActivity activity) {
        this.activity = activity;
    }

}
