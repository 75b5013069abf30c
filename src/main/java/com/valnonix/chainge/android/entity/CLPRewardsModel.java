/*
 * Holds a reward summary as plain fields: string amounts and prices, their int decimal counts and
 * a flag. Setters store values as given and getters return them, with no formatting applied.
 */
package com.valnonix.chainge.android.entity;

public class CLPRewardsModel extends BaseModel {
    private String amount;
    private String clpBalance;
    /**
     * Because the boolean field is named hasInProgressReward, its getter is isHasInProgressReward.
     * It reads false until set.
     */
    private boolean hasInProgressReward;
    private String price;
    /**
     * priceDecimal pairs with price and symbolDecimal with symbol by name only. Nothing here
     * rounds either string with them.
     */
    private int priceDecimal;
    private String symbol;
    private int symbolDecimal;
    private String symbolPrice;

    public String getAmount() {
        return amount;
    }

    public String getClpBalance() {
        return clpBalance;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceDecimal() {
        return priceDecimal;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getSymbolDecimal() {
        return symbolDecimal;
    }

    public String getSymbolPrice() {
        return symbolPrice;
    }

    public boolean isHasInProgressReward() {
        return hasInProgressReward;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClpBalance(String clpBalance) {
        this.clpBalance = clpBalance;
    }

    public void setHasInProgressReward(boolean hasInProgressReward) {
        this.hasInProgressReward = hasInProgressReward;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceDecimal(int priceDecimal) {
        this.priceDecimal = priceDecimal;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolDecimal(int symbolDecimal) {
        this.symbolDecimal = symbolDecimal;
    }

    public void setSymbolPrice(String symbolPrice) {
        this.symbolPrice = symbolPrice;
    }
}
