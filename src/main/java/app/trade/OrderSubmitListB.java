package app.trade;

import app.base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Adds nothing to BaseCallback beyond keeping a host reference.
 */
class OrderSubmitListB extends BaseCallback<List<OrderSubmitItemRequest>> {
        final GasRequirementCallback host;

        OrderSubmitListB(GasRequirementCallback gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
