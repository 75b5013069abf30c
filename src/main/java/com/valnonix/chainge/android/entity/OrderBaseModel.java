/*
 * Holds a single OrderModel and a list of OrderModel, either or both of which may be set. The two
 * fields are independent, and nothing requires the single order to appear in the list.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class OrderBaseModel extends BaseModel {
    private OrderModel orderDetail;
    private List<OrderModel> orderList;

    public OrderModel getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderModel orderDetail) {
        this.orderDetail = orderDetail;
    }

    public List<OrderModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderModel> orderList) {
        this.orderList = orderList;
    }
}
