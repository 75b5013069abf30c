/*
 * Ties a BaseCallback, typed to a list of OrderSubmitItemRequest, to the transaction presenter;
 * the shown code adds no behaviour of its own.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class FuturesRedeemItemListType extends BaseCallback<List<OrderSubmitItemRequest>> {
    final TransactionPresenter presenter;

    FuturesRedeemItemListType(TransactionPresenter transactionPresenter) {
        presenter = transactionPresenter;
    }
}
