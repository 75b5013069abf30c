/*
 * Holds, for a list-of-order-items callback, a reference to the OptionTradeFragment that created
 * it.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class AggregateOrderListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
   final OptionTradeFragment outer;

   AggregateOrderListToken(OptionTradeFragment tradeOptionFragment) {
      super();
      outer = tradeOptionFragment;
   }
}
