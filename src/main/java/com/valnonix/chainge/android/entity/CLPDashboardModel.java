/*
 * Carries a set of dashboard figures as plain mutable fields with matching getters and setters,
 * none of which convert, validate or derive anything. Almost every figure is a String, so the
 * caller must parse it before any arithmetic or formatting, and a field that was never set reads
 * as null. Only currentTime and index are numeric, and both default to 0 when unset.
 */
package com.valnonix.chainge.android.entity;

public class CLPDashboardModel extends BaseModel {
    /**
     * Rates, totals and volumes are strings holding whatever text was assigned. No unit or
     * precision is enforced, so the caller must parse them before comparing or summing.
     */
    private String apr;
    private String aum;
    private String clpPool;
    /**
     * A long, wide enough for a millisecond epoch value. This class does not fix whether the unit
     * is seconds or milliseconds, and 0 means it was never set.
     */
    private long currentTime;
    private String feesSince;
    private String floorPriceFund;
    /**
     * A primitive int defaulting to 0. No bounds are checked, so a negative value is stored as
     * given.
     */
    private int index;
    /**
     * longPositions and shortPositions are independent strings, and no total or ratio of the two
     * is kept.
     */
    private String longPositions;
    private String marketCap;
    private String openInterest;
    private String price;
    private String shortPositions;
    private String supply;
    /**
     * total, totalFees and totalVolume sit alongside volume, and none is summed from the others
     * here. Each must be set on its own, or it stays null.
     */
    private String total;
    private String totalFees;
    private String totalUsers;
    private String totalVolume;
    private String volume;
    private String wallet;

    public String getApr() {
        return apr;
    }

    public String getAum() {
        return aum;
    }

    public String getClpPool() {
        return clpPool;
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

    public int getIndex() {
        return index;
    }

    public String getLongPositions() {
        return longPositions;
    }

    public String getMarketCap() {
        return marketCap;
    }

    public String getOpenInterest() {
        return openInterest;
    }

    public String getPrice() {
        return price;
    }

    public String getShortPositions() {
        return shortPositions;
    }

    public String getSupply() {
        return supply;
    }

    public String getTotal() {
        return total;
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

    public String getWallet() {
        return wallet;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setAum(String aum) {
        this.aum = aum;
    }

    public void setClpPool(String clpPool) {
        this.clpPool = clpPool;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLongPositions(String longPositions) {
        this.longPositions = longPositions;
    }

    public void setMarketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    public void setOpenInterest(String openInterest) {
        this.openInterest = openInterest;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShortPositions(String shortPositions) {
        this.shortPositions = shortPositions;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public void setTotal(String total) {
        this.total = total;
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

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
