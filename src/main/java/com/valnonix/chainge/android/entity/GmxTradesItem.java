/*
 * Pairs an id string with one GmxTradeData object; both start null and are stored and returned as
 * given.
 */
package com.valnonix.chainge.android.entity;

public class GmxTradesItem extends BaseModel {
    private GmxTradeData data;
    private String id;

    public GmxTradeData getData() {
        return data;
    }

    public void setData(GmxTradeData data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
