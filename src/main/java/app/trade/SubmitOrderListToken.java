package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Order-item list callback bound to the ExchangeFragment that created it.
 */
class SubmitOrderListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
   final ExchangeFragment outer;

   SubmitOrderListToken(ExchangeFragment swapFragment) {
      super();
      outer = swapFragment;
   }
}
