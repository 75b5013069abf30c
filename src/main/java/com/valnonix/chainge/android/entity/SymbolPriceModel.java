/*
 * Holds one price as text, so nothing here parses or rounds it.
 */
package com.valnonix.chainge.android.entity;

public class SymbolPriceModel extends BaseModel {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
