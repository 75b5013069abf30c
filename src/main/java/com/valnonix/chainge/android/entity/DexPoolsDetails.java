/*
 * Describes a liquidity pool for a token pair: expected and total amounts of each token, liquidity
 * and total liquidity, a percent, a reward amount with a reward flag, pair identifiers, token
 * names and icons, and display settings. Amounts are Strings and are never parsed here. pairId,
 * pairType, isChngReward, showDecimal and transferType are ints that read 0 until set, so an unset
 * value cannot be told apart from an explicit 0. Each setter simply overwrites its field.
 */
package com.valnonix.chainge.android.entity;

public class DexPoolsDetails extends BaseModel {

    public String getAmountAExpected() {
        return amountAExpected;
    }

    public String getAmountATotal() {
        return amountATotal;
    }

    public String getAmountBExpected() {
        return amountBExpected;
    }

    public String getAmountBTotal() {
        return amountBTotal;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getChngReward() {
        return chngReward;
    }

    /**
     * isChngReward is an int rather than a boolean, so any value is stored unchanged; chngReward
     * is held separately and nothing links the two.
     */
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

    /**
     * pairType and transferType are raw ints whose meanings are not defined in this class.
     */
    public int getPairType() {
        return pairType;
    }

    public String getPercent() {
        return percent;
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

    public String getTotalLiquidity() {
        return totalLiquidity;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setAmountAExpected(String amountAExpected) {
        this.amountAExpected = amountAExpected;
    }

    public void setAmountATotal(String amountATotal) {
        this.amountATotal = amountATotal;
    }

    public void setAmountBExpected(String amountBExpected) {
        this.amountBExpected = amountBExpected;
    }

    public void setAmountBTotal(String amountBTotal) {
        this.amountBTotal = amountBTotal;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setChngReward(String chngReward) {
        this.chngReward = chngReward;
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

    public void setPercent(String percent) {
        this.percent = percent;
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

    public void setTotalLiquidity(String totalLiquidity) {
        this.totalLiquidity = totalLiquidity;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    /**
     * tokenA 预计数量
     */
    private String amountAExpected;
    /**
     * tokenA 总量
     */
    private String amountATotal;

    /**
     * The tokenB expected and total amounts mirror the tokenA pair above; nothing checks that an
     * expected amount stays within its total.
     */
    private String amountBExpected;

    private String amountBTotal;

    private String assetName;

    private String chngReward;

    private int isChngReward;

    /**
     * liquidity and totalLiquidity are separate strings, and percent is stored as given, not
     * computed from them.
     */
    private String liquidity;

    private String pairAddress;

    /**
     * pairId, pairAddress and pairKey each identify the pair in their own form, and nothing here
     * keeps them consistent.
     */
    private int pairId;

    private String pairKey;

    private int pairType;

    private String percent;

    private int showDecimal;

    private String tokenA;

    private String tokenAIcon;

    private String tokenB;

    private String tokenBIcon;

    private String totalLiquidity;

    private int transferType;
}
