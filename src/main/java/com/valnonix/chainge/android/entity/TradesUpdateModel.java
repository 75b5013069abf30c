package com.valnonix.chainge.android.entity;

/**
 * Holds five string fields, for average price, collateral, entry funding rate, mark price and
 * size, with a plain getter and setter for each and no parsing.
 */
public class TradesUpdateModel extends BaseModel {
    /**
     * All five fields are null until set, and callers must parse them before doing any arithmetic.
     */
    private String averagePrice;
    private String collateral;
    private String entryFundingRate;
    private String markPrice;
    private String size;

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getCollateral() {
        return collateral;
    }

    public String getEntryFundingRate() {
        return entryFundingRate;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public String getSize() {
        return size;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setCollateral(String collateral) {
        this.collateral = collateral;
    }

    public void setEntryFundingRate(String entryFundingRate) {
        this.entryFundingRate = entryFundingRate;
    }

    public void setMarkPrice(String markPrice) {
        this.markPrice = markPrice;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
