/*
 * Records one trade action: its action name, a GmxTradeParams object with its parameters, and the
 * timestamp and transaction hash as text.
 */
package com.valnonix.chainge.android.entity;

public class GmxTradeData extends BaseModel {

    private String action;
    /**
     * Held by reference; params is null until setParams is called, so callers check it before
     * reading.
     */
    private GmxTradeParams params;
    private String timestamp;
    private String txhash;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public GmxTradeParams getParams() {
        return params;
    }

    public void setParams(GmxTradeParams params) {
        this.params = params;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTxhash() {
        return txhash;
    }

    public void setTxhash(String txhash) {
        this.txhash = txhash;
    }
}
