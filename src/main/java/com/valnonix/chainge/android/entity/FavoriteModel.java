/*
 * Holds one saved entry as four strings (a symbol, label, address and chain), with accessors that
 * store and return them unchanged.
 */
package com.valnonix.chainge.android.entity;

/**
 * collection
 */

public class FavoriteModel extends BaseModel {

    private String symbol;
    private String label;
    /**
     * address and chain are independent strings, and both read null until set. Nothing here checks
     * that the address belongs to the chain.
     */
    private String address;
    private String chain;

    public String getAddress() {
        return address;
    }

    public String getChain() {
        return chain;
    }

    public String getLabel() {
        return label;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
