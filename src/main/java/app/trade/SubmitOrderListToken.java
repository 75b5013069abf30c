package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Order-item list callback bound to the SwapFragment that created it.
 */
class SubmitOrderListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
   final SwapFragment outer;

   SubmitOrderListToken(SwapFragment swapFragment) {
      super();
      outer = swapFragment;
   }
}
