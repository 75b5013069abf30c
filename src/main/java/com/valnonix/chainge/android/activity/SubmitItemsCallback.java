package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Base callback for a list of order submit items, bound to the ContactChainActivity it reports to.
 */
class SubmitItemsCallback extends base.BaseCallback<List<OrderSubmitItemRequest>> {

    /// The ContactChainActivity this callback is bound to.
    final ContactChainActivity activity;

    /**
     * Initializes a new SubmitItemsCallback.
     *
     * @param activity the ContactChainActivity to bind.
     */
    SubmitItemsCallback(ContactChainActivity activity) {
        this.activity = activity;
    }

}
