/*
 * Holds a summary of one order entirely as plain fields: a creation time, the from and to sides
 * with their amounts and symbols, an order type text and an int type. Values pass through the
 * getters and setters unchanged, and unset text reads null.
 */
package com.valnonix.chainge.android.entity;

public class OrderFormatModel extends BaseModel{
    /**
     * createTime is a String here, whereas OrderModel keeps createTime as a long. Moving a value
     * between the two classes therefore needs an explicit conversion and cannot be a direct copy.
     */
    private String createTime;
    private String from;
    private String fromAmount;
    private String fromSymbol;
    /**
     * orderType is text while type further down is an int. The two sit side by side, and nothing
     * in this class keeps them consistent with each other.
     */
    private String orderType;
    private String to;
    private String toAmount;
    private String toSymbol;
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public String getFrom() {
        return from;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public String getFromSymbol() {
        return fromSymbol;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTo() {
        return to;
    }

    public String getToAmount() {
        return toAmount;
    }

    public String getToSymbol() {
        return toSymbol;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
    }

    public void setFromSymbol(String fromSymbol) {
        this.fromSymbol = fromSymbol;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public void setToSymbol(String toSymbol) {
        this.toSymbol = toSymbol;
    }

    public void setType(int type) {
        this.type = type;
    }
}
