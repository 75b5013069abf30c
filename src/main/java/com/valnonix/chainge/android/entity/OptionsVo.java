/*
 * Holds an option pair's id, key and address, its name and icon, strike and current prices,
 * written, bought and redeemable amounts, an end date and a redeemable code. Getters are grouped
 * before setters. Each is a direct field access with no parsing or check.
 */
package com.valnonix.chainge.android.entity;

public class OptionsVo extends BaseModel {

    private String bought;
    private String currentPrice;
    /**
     * endDate is a long with no unit fixed by this class, and it is 0 until set.
     */
    private long endDate;
    private String icon;
    /**
     * isRedeemable (an int) and redeemable (a String) are separate fields that nothing keeps in
     * step; setting one leaves the other unchanged.
     */
    private int isRedeemable;
    private String name;
    private String optionPairAddress;
    /**
     * optionPairId, optionPairKey and optionPairAddress are set independently, and nothing checks
     * that they refer to the same pair.
     */
    private int optionPairId;
    private String optionPairKey;
    private String redeemable;
    /**
     * strikePrice and currentPrice are Strings, so comparing them needs numeric parsing first; as
     * strings, "9" compares greater than "10".
     */
    private String strikePrice;
    private String written;
    public String getBought() {
        return bought;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsRedeemable() {
        return isRedeemable;
    }

    public String getName() {
        return name;
    }

    public String getOptionPairAddress() {
        return optionPairAddress;
    }

    public int getOptionPairId() {
        return optionPairId;
    }

    public String getOptionPairKey() {
        return optionPairKey;
    }

    public String getRedeemable() {
        return redeemable;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public String getWritten() {
        return written;
    }

    public void setBought(String bought) {
        this.bought = bought;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsRedeemable(int isRedeemable) {
        this.isRedeemable = isRedeemable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionPairAddress(String optionPairAddress) {
        this.optionPairAddress = optionPairAddress;
    }

    public void setOptionPairId(int optionPairId) {
        this.optionPairId = optionPairId;
    }

    public void setOptionPairKey(String optionPairKey) {
        this.optionPairKey = optionPairKey;
    }

    public void setRedeemable(String redeemable) {
        this.redeemable = redeemable;
    }

    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setWritten(String written) {
        this.written = written;
    }
}
