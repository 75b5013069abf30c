package com.valnonix.chainge.android.entity;

/**
 * Holds one symbol entry, with a contract address, name and symbol as strings and decimals and
 * index as ints, each with a plain getter and setter.
 */
public class SymbolListModel extends BaseModel {


    private String contractAddress;
    /**
     * decimals and index read 0 when never set, so an unset entry looks the same as one set to
     * zero.
     */
    private int decimals;
    private int index;
    private String name;
    private String symbol;

    public String getContractAddress() {
        return contractAddress;
    }

    public int getDecimals() {
        return decimals;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
