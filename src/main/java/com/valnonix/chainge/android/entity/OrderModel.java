/*
 * Top-level order record. It nests an OrderDataModel in data and carries lists of hashes,
 * sub-orders and tasks, next to scalar id, status, type, a notes string, an sn string, a balance
 * string and a long creation time. Values go in through setters and come out of getters unchanged.
 * Nested objects and lists are held by reference, so editing one returned from a getter also edits
 * this order.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class OrderModel extends BaseModel{
    /**
     * A long, so it defaults to 0 when unset. The class itself fixes no time unit, so readers must
     * know which unit the source of the value uses.
     */
    private long createTime;
    private String currentBalance;
    /**
     * Null until setData is called. A chained call such as getData().getAmount() therefore needs a
     * null check on getData() first.
     */
    private OrderDataModel data;
    private List<String> hashList;
    /**
     * id, status and type are int. id holds values up to 2147483647, and status and type default
     * to 0 when never set.
     */
    private int id;
    private String notes;
    private String sn;
    private int status;
    private List<SubOrderModel> subOrders;
    private List<TaskList> taskList;
    private int type;

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public OrderDataModel getData() {
        return data;
    }

    public List<String> getHashList() {
        return hashList;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public List<SubOrderModel> getSubOrders() {
        return subOrders;
    }

    public List<TaskList> getTaskList() {
        return taskList;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setData(OrderDataModel data) {
        this.data = data;
    }

    public void setHashList(List<String> hashList) {
        this.hashList = hashList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubOrders(List<SubOrderModel> subOrders) {
        this.subOrders = subOrders;
    }

    public void setTaskList(List<TaskList> taskList) {
        this.taskList = taskList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
