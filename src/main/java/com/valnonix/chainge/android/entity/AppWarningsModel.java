/*
 * Bundles status values for the app: two chain names as text, a list of NewsModel items, an order
 * id and three int flags. Each accessor reads or writes one field with no checks. The list is held
 * and returned by reference, so changes made through the getter's result show up in this model.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class AppWarningsModel extends BaseModel {
    private String errorChain;
    /**
     * haveReceivedPayment, need2021Deal and needHardwareEmail are ints, not booleans. They read 0
     * when never set, and the code gives no meaning to other values.
     */
    private int haveReceivedPayment;
    /**
     * latestNewsList stays null until its setter is called, so callers must check for null before
     * iterating.
     */
    private List<NewsModel> latestNewsList;
    private int need2021Deal;
    private int needHardwareEmail;
    /**
     * orderId is an int that defaults to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int orderId;
    private String slowChain;

    public String getErrorChain() {
        return errorChain;
    }

    public int getHaveReceivedPayment() {
        return haveReceivedPayment;
    }

    public List<NewsModel> getLatestNewsList() {
        return latestNewsList;
    }

    public int getNeed2021Deal() {
        return need2021Deal;
    }

    public int getNeedHardwareEmail() {
        return needHardwareEmail;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getSlowChain() {
        return slowChain;
    }

    public void setErrorChain(String errorChain) {
        this.errorChain = errorChain;
    }

    public void setHaveReceivedPayment(int haveReceivedPayment) {
        this.haveReceivedPayment = haveReceivedPayment;
    }

    public void setLatestNewsList(List<NewsModel> latestNewsList) {
        this.latestNewsList = latestNewsList;
    }

    public void setNeed2021Deal(int need2021Deal) {
        this.need2021Deal = need2021Deal;
    }

    public void setNeedHardwareEmail(int needHardwareEmail) {
        this.needHardwareEmail = needHardwareEmail;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSlowChain(String slowChain) {
        this.slowChain = slowChain;
    }
}
