package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Holds only the ExchangeFragment. All callback behaviour comes from BaseCallback.
 */
class TaskListCallback2 extends BaseCallback<List<OrderSubmitItemRequest>> {

    final ExchangeFragment outer;

    TaskListCallback2(ExchangeFragment outer) {
        this.outer = outer;
    }
}
