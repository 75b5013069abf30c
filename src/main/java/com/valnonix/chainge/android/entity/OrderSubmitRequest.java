/*
 * Groups a chain, notes, an int order type, a symbol, a temporary order id text and a list of
 * OrderSubmitItemRequest entries in one mutable bean. Its accessors pass values through unchanged.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class OrderSubmitRequest extends BaseModel {
    private String chain;
    private String notes;
    /**
     * An int code that defaults to 0 when setOrderType is never called. A request built without it
     * still carries 0.
     */
    private int orderType;
    private String symbol;
    /**
     * Stored by reference: items added to the list after setTaskList still change what this
     * request holds. The field is null if the list is never set.
     */
    private List<OrderSubmitItemRequest> taskList;
    private String tempOrderId;

    public String getChain() {
        return chain;
    }

    public String getNotes() {
        return notes;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<OrderSubmitItemRequest> getTaskList() {
        return taskList;
    }

    public String getTempOrderId() {
        return tempOrderId;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTaskList(List<OrderSubmitItemRequest> taskList) {
        this.taskList = taskList;
    }

    public void setTempOrderId(String tempOrderId) {
        this.tempOrderId = tempOrderId;
    }
}
