package com.valnonix.chainge.android.entity;

/**
 * Holds one token entry, with an address string, decimals and index ints, and burnable and
 * delisted flags, each behind a plain getter and setter.
 */
public class TokenInChainModel extends BaseModel {
    private String address;
    /**
     * burnable and delisted read false until set, and each has an is-prefixed getter with a
     * matching setter.
     */
    private boolean burnable;
    /**
     * decimals is a plain int and is not applied to any amount in this class.
     */
    private int decimals;
    private boolean delisted;
    private int index;

    public String getAddress() {
        return address;
    }

    public int getDecimals() {
        return decimals;
    }

    public int getIndex() {
        return index;
    }

    public boolean isBurnable() {
        return burnable;
    }

    public boolean isDelisted() {
        return delisted;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBurnable(boolean burnable) {
        this.burnable = burnable;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setDelisted(boolean delisted) {
        this.delisted = delisted;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
