/*
 * Pairs an address string with a chain name and an int coinType, each set and read through plain
 * accessors.
 */
package com.valnonix.chainge.android.entity;

public class UserAddress extends BaseModel {
    /**
     * address
     */
    private String address;
    /**
     * chain
     */
    private String chain;
    /**
     * coinType
     */
    private int coinType;

    public String getAddress() {
        return address;
    }

    public String getChain() {
        return chain;
    }

    /**
     * coinType is an int with no meaning assigned here; it stays 0 until set.
     */
    public int getCoinType() {
        return coinType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }


}
