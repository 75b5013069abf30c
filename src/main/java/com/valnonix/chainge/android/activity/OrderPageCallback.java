/*
 * Handles one page of orders for the order screen. It records the last order's id, shows the empty
 * layout only when page 1 is null or empty, and passes the page on. A failure toasts the code and
 * error and stops the refresh.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import android.view.View;

import com.valnonix.chainge.android.entity.OrderBaseModel;
import com.valnonix.chainge.android.entity.OrderModel;

import java.util.List;

class OrderPageCallback implements ResultCallback<OrderBaseModel> {

    final OrderActivity activity;

    OrderPageCallback(OrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(OrderBaseModel result) {
        List<OrderModel> data = result.getOrderList();
        if (data != null && data.size() > 0) {
            // A null or empty page leaves lastOrderId at its previous value.
            activity.lastOrderId = data.get(data.size() - 1).getId();
        }
        if (activity.pageNo == 1 && (data == null || data.size() == 0)){
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
        }

        activity.onDataLoaded(data);
    }

    @Override
    public void onFailure(int statusCode, String error) {
        ToastUtils.showToast(
                statusCode + AppStringDecoder.decode(-107290305643725L) + error
        );
        // Without a refresh layout, a failure ends after the toast, so the list is never notified.
        if (activity.refreshLayout == null) {
            return;
        }
        //数据请求出错停止加载更多
        activity.refreshLayout.setRefreshing(false);
        activity.listView.notifyDataLoaded(0);
    }
}
