package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.OrderModel;

import java.util.List;
import app.util.ToastUtils;

/**
 * Loads a contact's order list and hands it to the detail activity.
 */
class OrderListCallback implements ResultCallback<OrderBaseModel> {

    /**
     * Creates a new OrderListCallback instance.
     *
     * @param activity The ContactsDetailActivity associated with this callback.
     */
    OrderListCallback(ContactsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback for successful retrieval of order list.
     *
     * @param data The resulting OrderBaseModel.
     */
    @Override
    public void onSuccess(OrderBaseModel data) {

        // The list is passed on unchecked. Whatever getOrderList returns, null or empty, goes
        // straight to showOrders.
        List<OrderModel> list = data.getOrderList();
        activity.showOrders(list);

    }

    /**
     * Callback for failure during retrieval of order list.
     *
     * @param errCode The error code.
     * @param errMsg  The error message.
     */
    @Override
    public void onFailure(int errCode, String errMsg) {
        // On failure showOrders is not called, so the screen keeps its current list.
        ToastUtils.showToast(errCode + AppStringDecoder.decode(-46860115789005L) + errMsg);
    }

    /// The ContactsDetailActivity associated with the order list.
    final ContactsDetailActivity activity;

}
