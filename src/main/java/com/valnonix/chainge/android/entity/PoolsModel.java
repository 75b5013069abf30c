/*
 * Describes one pair of a token A and a token B: their text and icons, an expected amount for each
 * side, liquidity, a pair address, key and numeric id, a pair type, a reward flag and a display
 * decimal count. Fields are private, and the accessors neither copy nor check anything, so null
 * text and zero ints pass straight through.
 */
package com.valnonix.chainge.android.entity;

public class PoolsModel extends BaseModel {
    /**
     * The expected amounts and liquidity are text, so callers parse them before comparing or
     * summing. As text, "100" and "100.0" are different values even though they are numerically
     * equal.
     */
    private String amountAExpected;
    private String amountBExpected;
    /**
     * An int flag rather than a boolean. It reads 0 when never set, and any other int is stored
     * unchanged.
     */
    private int isChngReward;
    private String liquidity;
    private String pairAddress;
    /**
     * pairId is an int while pairKey and pairAddress are text. Nothing in this class ties the
     * three together or checks that they agree.
     */
    private int pairId;
    private String pairKey;
    /**
     * pairType and showDecimal have the same names and int type as fields in OrderDataModel, so
     * values move between the two classes without conversion. Both default to 0 here when unset.
     */
    private int pairType;
    private int showDecimal;
    private String tokenA;
    private String tokenAIcon;
    private String tokenB;
    private String tokenBIcon;

    public String getAmountAExpected() {
        return amountAExpected;
    }

    public String getAmountBExpected() {
        return amountBExpected;
    }

    public int getIsChngReward() {
        return isChngReward;
    }

    public String getLiquidity() {
        return liquidity;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public int getPairId() {
        return pairId;
    }

    public String getPairKey() {
        return pairKey;
    }

    public int getPairType() {
        return pairType;
    }

    public int getShowDecimal() {
        return showDecimal;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenAIcon() {
        return tokenAIcon;
    }

    public String getTokenB() {
        return tokenB;
    }

    public String getTokenBIcon() {
        return tokenBIcon;
    }

    public void setAmountAExpected(String amountAExpected) {
        this.amountAExpected = amountAExpected;
    }

    public void setAmountBExpected(String amountBExpected) {
        this.amountBExpected = amountBExpected;
    }

    public void setIsChngReward(int isChngReward) {
        this.isChngReward = isChngReward;
    }

    public void setLiquidity(String liquidity) {
        this.liquidity = liquidity;
    }

    public void setPairAddress(String pairAddress) {
        this.pairAddress = pairAddress;
    }

    public void setPairId(int pairId) {
        this.pairId = pairId;
    }

    public void setPairKey(String pairKey) {
        this.pairKey = pairKey;
    }

    public void setPairType(int pairType) {
        this.pairType = pairType;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenAIcon(String tokenAIcon) {
        this.tokenAIcon = tokenAIcon;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    public void setTokenBIcon(String tokenBIcon) {
        this.tokenBIcon = tokenBIcon;
    }
}
