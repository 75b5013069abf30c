/*
 * Carries one advertised entry as plain mutable fields. It has text values such as apy,
 * chngReward, icon and the tokenA/tokenB pair, plus three int codes. Every setter stores its
 * argument as given and every getter returns the stored value, with no parsing, defaults or
 * checks.
 */
package com.valnonix.chainge.android.entity;

public class Advertisement extends BaseModel {

    /**
     * apy and chngReward are kept as strings, so any arithmetic on them must first parse the text
     * and handle null or non-numeric values.
     */
    private String apy;
    private String assetName;
    private String chngReward;
    private String fullName;
    private String icon;
    private String name;
    /**
     * pairType, transferType and type are ints, so on an instance whose setter was never called
     * they read 0, not null. Callers decide what each code means.
     */
    private int pairType;
    private String tokenA;
    private String tokenB;
    private int transferType;
    private int type;

    public String getApy() {
        return apy;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getChngReward() {
        return chngReward;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPairType() {
        return pairType;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenB() {
        return tokenB;
    }

    public int getTransferType() {
        return transferType;
    }

    public int getType() {
        return type;
    }

    public void setApy(String apy) {
        this.apy = apy;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setChngReward(String chngReward) {
        this.chngReward = chngReward;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPairType(int pairType) {
        this.pairType = pairType;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
