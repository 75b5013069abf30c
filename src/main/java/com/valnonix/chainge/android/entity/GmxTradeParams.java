/*
 * Holds the parameters of one trade as plain fields, each with one getter and one setter. Every
 * amount, price, fee and token value is kept as a String exactly as it was set. Nothing is parsed,
 * checked or derived, so callers must turn the values into numbers themselves. The only field that
 * is not a String is isLong, an int.
 */
package com.valnonix.chainge.android.entity;

public class GmxTradeParams extends BaseModel {

    /**
     * The numeric values are Strings, so their precision is whatever the caller supplied.
     * Comparing them as strings does not compare their numeric values: "9" sorts after "10".
     */
    private String acceptablePrice;
    private String amountIn;
    private String amountOut;
    private String collateralDelta;
    /**
     * flags is a String, not a bit mask, so any bits it carries must be parsed by the caller.
     */
    private String flags;
    private String indexToken;
    private String indexTokenSymbol;
    /**
     * isLong is an int, not a boolean, and this class gives its values no meaning. An unset field
     * reads as 0, so an unset instance cannot be told apart from one set to 0.
     */
    private int isLong;
    private String markPrice;
    private String positionFee;
    private String price;
    private String qpFee;
    private String size;
    private String sizeDelta;
    private String tokenAmount;
    private String tokenIn;
    private String tokenOut;
    private String usdgAmount;
    private String zjFee;

    public String getAmountIn() {
        return amountIn;
    }

    public void setAmountIn(String amountIn) {
        this.amountIn = amountIn;
    }

    public String getAmountOut() {
        return amountOut;
    }

    public void setAmountOut(String amountOut) {
        this.amountOut = amountOut;
    }

    public String getPositionFee() {
        return positionFee;
    }

    public void setPositionFee(String positionFee) {
        this.positionFee = positionFee;
    }

    public String getTokenIn() {
        return tokenIn;
    }

    public void setTokenIn(String tokenIn) {
        this.tokenIn = tokenIn;
    }

    public String getTokenOut() {
        return tokenOut;
    }

    public void setTokenOut(String tokenOut) {
        this.tokenOut = tokenOut;
    }

    public String getUsdgAmount() {
        return usdgAmount;
    }

    public void setUsdgAmount(String usdgAmount) {
        this.usdgAmount = usdgAmount;
    }

    public String getTokenAmount() {
        return tokenAmount;
    }

    public void setTokenAmount(String tokenAmount) {
        this.tokenAmount = tokenAmount;
    }

    public String getCollateralDelta() {
        return collateralDelta;
    }

    public void setCollateralDelta(String collateralDelta) {
        this.collateralDelta = collateralDelta;
    }

    public String getIndexToken() {
        return indexToken;
    }

    public void setIndexToken(String indexToken) {
        this.indexToken = indexToken;
    }

    public String getSizeDelta() {
        return sizeDelta;
    }

    public void setSizeDelta(String sizeDelta) {
        this.sizeDelta = sizeDelta;
    }

    public String getZjFee() {
        return zjFee;
    }

    public void setZjFee(String zjFee) {
        this.zjFee = zjFee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAcceptablePrice() {
        return acceptablePrice;
    }

    public void setAcceptablePrice(String acceptablePrice) {
        this.acceptablePrice = acceptablePrice;
    }

    public String getIndexTokenSymbol() {
        return indexTokenSymbol;
    }

    public void setIndexTokenSymbol(String indexTokenSymbol) {
        this.indexTokenSymbol = indexTokenSymbol;
    }

    public String getMarkPrice() {
        return markPrice;
    }

    public void setMarkPrice(String markPrice) {
        this.markPrice = markPrice;
    }

    /**
     * Returns the raw int with no mapping to true or false.
     */
    public int getIsLong() {
        return isLong;
    }

    public void setIsLong(int isLong) {
        this.isLong = isLong;
    }

    /**
     * setSize comes before getSize, unlike the other pairs, but it works the same way: a plain
     * field assignment.
     */
    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public String getQpFee() {
        return qpFee;
    }

    public void setQpFee(String qpFee) {
        this.qpFee = qpFee;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }
}
