/*
 * Keeps the home fragment as owner and overrides nothing, so all callback behavior for order
 * submit lists comes from BaseCallback.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitListHolder extends BaseCallback<List<OrderSubmitItemRequest>> {
    final HomeFragment owner;

    OrderSubmitListHolder(HomeFragment assetsFragment) {
        this.owner = assetsFragment;
    }
}
