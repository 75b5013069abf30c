/*
 * Holds one trade record as strings, an int, a boolean and a nested TradesUpdateModel, with plain
 * accessors. There are two exceptions: getReturnAmount substitutes "0" for a missing amount, and
 * isLong can be set through either of two setters.
 */
package com.valnonix.chainge.android.entity;

import android.text.TextUtils;

public class TradesModel extends BaseModel {

    private String acceptablePrice;
    private String blockTime;
    private String eventName;
    private String fee;
    /**
     * indexTokenDecimal is stored apart from indexTokenValue, and nothing here applies it to that
     * value.
     */
    private int indexTokenDecimal;
    private String indexTokenSymbol;
    private String indexTokenValue;
    /**
     * Written by both setIsLong and setLong and read by isLong(); the field and the method share a
     * name, which Java permits.
     */
    private boolean isLong;
    private String price;
    private String returnAmount;
    private String returnSymbol;
    private String sizeDelta;
    private String tx_hash;
    /**
     * Nested TradesUpdateModel held by reference, and null until setUpdated is called.
     */
    private TradesUpdateModel updated;

    public String getAcceptablePrice() {
        return acceptablePrice;
    }

    public String getBlockTime() {
        return blockTime;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFee() {
        return fee;
    }

    public int getIndexTokenDecimal() {
        return indexTokenDecimal;
    }

    public String getIndexTokenSymbol() {
        return indexTokenSymbol;
    }

    public String getIndexTokenValue() {
        return indexTokenValue;
    }

    public String getPrice() {
        return price;
    }

    public String getReturnAmount() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either yields "0":
        // a stored "" returns "0", and a stored "1.5" returns "1.5". The field keeps the raw
        // value, and a string of spaces is not empty, so it is returned unchanged.
        return TextUtils.isEmpty(returnAmount) ? "0" : returnAmount;
    }

    public String getReturnSymbol() {
        return returnSymbol;
    }

    public String getSizeDelta() {
        return sizeDelta;
    }

    public String getTx_hash() {
        return tx_hash;
    }

    public TradesUpdateModel getUpdated() {
        return updated;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setAcceptablePrice(String acceptablePrice) {
        this.acceptablePrice = acceptablePrice;
    }

    public void setBlockTime(String blockTime) {
        this.blockTime = blockTime;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setIndexTokenDecimal(int indexTokenDecimal) {
        this.indexTokenDecimal = indexTokenDecimal;
    }

    public void setIndexTokenSymbol(String indexTokenSymbol) {
        this.indexTokenSymbol = indexTokenSymbol;
    }

    public void setIndexTokenValue(String indexTokenValue) {
        this.indexTokenValue = indexTokenValue;
    }

    /**
     * Has the same effect as setLong below, so the last call of either one wins.
     */
    public void setIsLong(boolean aLong) {
        isLong = aLong;
    }

    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setReturnSymbol(String returnSymbol) {
        this.returnSymbol = returnSymbol;
    }

    public void setSizeDelta(String sizeDelta) {
        this.sizeDelta = sizeDelta;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }

    public void setUpdated(TradesUpdateModel updated) {
        this.updated = updated;
    }
}
