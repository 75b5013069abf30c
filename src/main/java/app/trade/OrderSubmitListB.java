/*
 * Has the same shape as OrderSubmitListA: a BaseCallback over a list of OrderSubmitItemRequest
 * that keeps the host fragment and adds no overrides.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitListB extends BaseCallback<List<OrderSubmitItemRequest>> {
        final SolanaCreateFragment host;

        OrderSubmitListB(SolanaCreateFragment gasrequirementcallback) {
            host = gasrequirementcallback;
        }
    }
