package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Declares no handling of its own beyond keeping the presenter.
 */
class OrderSubmitCallback2 extends BaseCallback<List<OrderSubmitItemRequest>> {
    final TransactionPresenter presenter;

    OrderSubmitCallback2(TransactionPresenter transactionPresenter) {
        presenter = transactionPresenter;
    }
}
