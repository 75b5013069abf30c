/*
 * Holds the state of one CLP entry as plain fields: a symbol and icon string, three colour
 * channels, two decimal counts and many figures kept as strings. Getters return stored values and
 * setters overwrite them with no conversion or checks. Callers parse the string figures and
 * combine the colour channels themselves. Unset strings read as null, and unset ints and the long
 * read as 0.
 */
package com.valnonix.chainge.android.entity;

public class CLPModel extends BaseModel {
    private String apr;
    /**
     * availableClp, clpBalance and myClp are three independent strings. None is derived from the
     * others here, so each must be filled separately.
     */
    private String availableClp;
    private String clpBalance;
    /**
     * The colour is split into three int channels with no range check, so values outside 0 to 255
     * are stored as given. A model that was never filled yields 0, 0, 0.
     */
    private int colorB;
    private int colorG;
    private int colorR;
    /**
     * Stored as a long with no stated unit, and 0 when unset.
     */
    private long currentTime;
    private String feesSince;
    private String floorPriceFund;
    /**
     * The icon is kept as a plain string, and nothing here loads or checks it.
     */
    private String icon;
    private String longPositions;
    private String myClp;
    private String openInterest;
    private String price;
    /**
     * priceDecimal and supplyDecimal are kept next to the string price and supply. Nothing in this
     * class applies them to those strings.
     */
    private int priceDecimal;
    private String shortPositions;
    private String supply;
    private int supplyDecimal;
    private String symbol;
    private String totalFees;
    private String totalUsers;
    private String totalVolume;
    private String volume;

    public String getApr() {
        return apr;
    }

    public String getAvailableClp() {
        return availableClp;
    }

    public String getClpBalance() {
        return clpBalance;
    }

    public int getColorB() {
        return colorB;
    }

    public int getColorG() {
        return colorG;
    }

    public int getColorR() {
        return colorR;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getFeesSince() {
        return feesSince;
    }

    public String getFloorPriceFund() {
        return floorPriceFund;
    }

    public String getIcon() {
        return icon;
    }

    public String getLongPositions() {
        return longPositions;
    }

    public String getMyClp() {
        return myClp;
    }

    public String getOpenInterest() {
        return openInterest;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceDecimal() {
        return priceDecimal;
    }

    public String getShortPositions() {
        return shortPositions;
    }

    public String getSupply() {
        return supply;
    }

    public int getSupplyDecimal() {
        return supplyDecimal;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTotalFees() {
        return totalFees;
    }

    public String getTotalUsers() {
        return totalUsers;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public String getVolume() {
        return volume;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setAvailableClp(String availableClp) {
        this.availableClp = availableClp;
    }

    public void setClpBalance(String clpBalance) {
        this.clpBalance = clpBalance;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setFeesSince(String feesSince) {
        this.feesSince = feesSince;
    }

    public void setFloorPriceFund(String floorPriceFund) {
        this.floorPriceFund = floorPriceFund;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLongPositions(String longPositions) {
        this.longPositions = longPositions;
    }

    public void setMyClp(String myClp) {
        this.myClp = myClp;
    }

    public void setOpenInterest(String openInterest) {
        this.openInterest = openInterest;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceDecimal(int priceDecimal) {
        this.priceDecimal = priceDecimal;
    }

    public void setShortPositions(String shortPositions) {
        this.shortPositions = shortPositions;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public void setSupplyDecimal(int supplyDecimal) {
        this.supplyDecimal = supplyDecimal;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTotalFees(String totalFees) {
        this.totalFees = totalFees;
    }

    public void setTotalUsers(String totalUsers) {
        this.totalUsers = totalUsers;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
