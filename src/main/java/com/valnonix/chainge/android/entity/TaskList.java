package com.valnonix.chainge.android.entity;

/**
 * An entry with amount, full and short names, symbol, icon and hash, each a String read and
 * written unchanged.
 */
public class TaskList extends BaseModel {
    /**
     * Text, so this class neither parses nor rounds it; it is null until set.
     */
    private String amount;
    private String fullName;
    /**
     * Stored as given; no format check.
     */
    private String hash;
    private String icon;
    private String name;
    private String symbol;

    public String getAmount() {
        return amount;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHash() {
        return hash;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
