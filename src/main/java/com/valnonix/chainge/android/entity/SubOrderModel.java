/*
 * Holds one order record, with scalar fields such as the creation time, status and type, plus a
 * nested OrderDataModel and a list of TaskList entries, each behind a plain getter and setter with
 * no checks.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class SubOrderModel extends BaseModel {

    private long createTime;
    private String currentBalance;
    /**
     * Holds a reference to a separate OrderDataModel; getData returns that same object, so changes
     * made through it are seen by every holder of this order.
     */
    private OrderDataModel data;

    private int id;

    private String notes;

    private String sn;
    /**
     * status and type are bare ints with no mapping in this class, and both read 0 until set.
     */
    private int status;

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

    /**
     * Returns the stored list itself, or null if setTaskList was never called, so callers that add
     * or remove entries change this order's list.
     */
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

    public void setTaskList(List<TaskList> taskList) {
        this.taskList = taskList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
