/*
 * Carries the values for one trading position or market entry. These cover prices, funding and
 * borrow rates, profit and loss, collateral, pool and global size limits, trigger and take-profit
 * order settings, and a group of user-set temporary trading values. Nearly every number is kept as
 * a String, so callers parse and format them, and nothing here checks ranges or formats. The class
 * holds no logic: each setter stores its argument as given and each getter returns the field.
 * GmxPositionsModel holds instances of it in a list and in three string-keyed maps.
 */
package com.valnonix.chainge.android.entity;

/**
 * Has only the implicit no-argument constructor. A fresh instance has every String field null, the
 * int, long and double fields at zero and the boolean fields false until a setter runs.
 */
public class FundingRatesModel extends BaseModel {

    /**
     * Rates, prices, fees and amounts below are text and are stored as is, including null or empty
     * values. A caller that parses one must handle null and non-numeric text itself.
     */
    private String fundingRate;
    private String currentFundingRate;
    private String icon;
    private String borrowFee;
    private String averagePrice;
    private String currentMarketPrice;
    private String firstSymbol;
    private String openSymbol;
    private String openType;
    //最大可开仓价格/最小可开仓价格
    private String minPrice;
    private String maxPrice;
    /**
     * pnlAmount, pnlPercentage and pnLAfterFees are each set on their own; none is derived from
     * another or from openCloseFee.
     */
    private String pnlAmount;
    private String pnlPercentage;
    private String pnLAfterFees;
    /**
     * Kept as text rather than a boolean, so a check on it compares strings; the same holds for
     * hasRealisedProfit, isLong and triggerAboveThreshold.
     */
    private String hasProfit;
    private String openCloseFee;

    /**
     * The three funding-rate values are set and read separately; no cumulative figure is computed
     * from the others here.
     */
    private String entryFundingRate;
    private String cumulativeFundingRates;
    private String currentCumulativeFundingRates;

    private String marketPriceSize;
    private String indexToken;
    private String orderIndex;
    private String collateralAmount;
    private String purchaseTokenAmount;

    /**
     * These five fields carry a get prefix in their own names, so their accessors read
     * getGetMaxPrice, setGetMinPrice and so on. getMaxPrice and getMinPrice instead return the
     * maxPrice and minPrice fields, and the two pairs never affect each other.
     */
    private String getRedemptionAmount;
    private String getMaxPrice;
    private String getMinPrice;
    private String getPrimaryTrue;
    private String getPrimaryPriceFalse;

    /**
     * size and sizeDelta are separate strings; nothing here adds a delta to size.
     */
    private String size;
    private String realisedPnl;
    private String sizeDelta;
    private String leverage;
    private String isLong;
    /**
     * Held as text with no unit or format imposed here.
     */
    private String lastIncreasedTime;
    private String purchaseToken;
    private String collateral;
    private String collateralToken;
    private String delta;
    /**
     * Pool and global size limits are unrelated to each other here; nothing checks size against
     * maxGlobalLongSizes or maxGlobalShortSizes.
     */
    private String maxGlobalLongSizes;
    private String maxGlobalShortSizes;
    private String guaranteedUsd;
    private String reservedAmounts;
    private String hasRealisedProfit;
    private String usdgAmounts;
    private String poolAmounts;
    private String bufferAmounts;
    private String maxUsdgAmounts;
    private String globalShortSizes;

    private String price;
    private String type;
    /**
     * Stays 0 until set; no unit is implied by this class.
     */
    private long maxShowTime;

    /**
     * Both default to false; their accessors use the is prefix, giving isHasZeroBelow and
     * isHasMaxClose.
     */
    private boolean hasZeroBelow;
    private boolean hasMaxClose;

    /**
     * Separate from tempLiquidatePrice; setting either leaves the other as it was.
     */
    private String liquidationPrice;
    //用户自定义
    private String tempEntryPrice;
    /**
     * Its getter is getHasTempTrading rather than the is form used by hasZeroBelow, so code that
     * looks accessors up by name must use each one's exact form.
     */
    private boolean hasTempTrading;
    /**
     * An int kept apart from the String openType; no conversion links the two, so setting one
     * leaves the other unchanged.
     */
    private int tempOpenType;
    private String triggerPrice;
    private String triggerAboveThreshold;
    /**
     * Independent of leverage; nothing copies one into the other.
     */
    private String tempLeverage;
    private String tempLiquidatePrice;

    private String tokenWeights;
    /**
     * Defaults to 0 until set; nothing here applies it to any of the price or amount strings.
     */
    private int decimal;

    /**
     * The only double field; it defaults to 0.0 and can hold fractional amounts, unlike the int
     * take-profit fields below it.
     */
    private double hrpSizeDelta;//止盈委托仓位数量
    /**
     * As an int it holds whole numbers only, unlike hrpPrice, which is text, so a fractional
     * trigger price cannot be stored here as is; it reads 0 when unset.
     */
    private int hrpTriggerPrice;//止盈委托价格
    /**
     * Also an int, so only whole amounts fit, with 0 before any set.
     */
    private int hrpPurchaseTokenAmount;//止盈保证金数量
    private String hrpPrice;//止盈委托执行价格

    public String getTokenWeights() {
        return tokenWeights;
    }

    public void setTokenWeights(String tokenWeights) {
        this.tokenWeights = tokenWeights;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public long getMaxShowTime() {
        return maxShowTime;
    }

    public void setMaxShowTime(long maxShowTime) {
        this.maxShowTime = maxShowTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTempLiquidatePrice() {
        return tempLiquidatePrice;
    }

    public void setTempLiquidatePrice(String tempLiquidatePrice) {
        this.tempLiquidatePrice = tempLiquidatePrice;
    }

    public String getTempLeverage() {
        return tempLeverage;
    }

    public void setTempLeverage(String tempLeverage) {
        this.tempLeverage = tempLeverage;
    }

    public int getTempOpenType() {
        return tempOpenType;
    }

    public void setTempOpenType(int tempOpenType) {
        this.tempOpenType = tempOpenType;
    }

    /**
     * Returns the primitive field, so it is false, never null, before setHasTempTrading is called.
     */
    public boolean getHasTempTrading() {
        return hasTempTrading;
    }

    public void setHasTempTrading(boolean hasTempTrading) {
        this.hasTempTrading = hasTempTrading;
    }

    public String getLiquidationPrice() {
        return liquidationPrice;
    }

    public void setLiquidationPrice(String liquidationPrice) {
        this.liquidationPrice = liquidationPrice;
    }

    public String getTempEntryPrice() {
        return tempEntryPrice;
    }

    public void setTempEntryPrice(String tempEntryPrice) {
        this.tempEntryPrice = tempEntryPrice;
    }

    public String getTriggerPrice() {
        return triggerPrice;
    }

    public void setTriggerPrice(String triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public String getTriggerAboveThreshold() {
        return triggerAboveThreshold;
    }

    public void setTriggerAboveThreshold(String triggerAboveThreshold) {
        this.triggerAboveThreshold = triggerAboveThreshold;
    }

    /**
     * False until setHasZeroBelow(true) runs.
     */
    public boolean isHasZeroBelow() {
        return hasZeroBelow;
    }

    public void setHasZeroBelow(boolean hasZeroBelow) {
        this.hasZeroBelow = hasZeroBelow;
    }

    public boolean isHasMaxClose() {
        return hasMaxClose;
    }

    public void setHasMaxClose(boolean hasMaxClose) {
        this.hasMaxClose = hasMaxClose;
    }

    public String getGlobalShortSizes() {
        return globalShortSizes;
    }

    public void setGlobalShortSizes(String globalShortSizes) {
        this.globalShortSizes = globalShortSizes;
    }

    public String getUsdgAmounts() {
        return usdgAmounts;
    }

    public void setUsdgAmounts(String usdgAmounts) {
        this.usdgAmounts = usdgAmounts;
    }

    public String getPoolAmounts() {
        return poolAmounts;
    }

    public void setPoolAmounts(String poolAmounts) {
        this.poolAmounts = poolAmounts;
    }

    public String getBufferAmounts() {
        return bufferAmounts;
    }

    public void setBufferAmounts(String bufferAmounts) {
        this.bufferAmounts = bufferAmounts;
    }

    public String getMaxUsdgAmounts() {
        return maxUsdgAmounts;
    }

    public void setMaxUsdgAmounts(String maxUsdgAmounts) {
        this.maxUsdgAmounts = maxUsdgAmounts;
    }

    public String getHasRealisedProfit() {
        return hasRealisedProfit;
    }

    public void setHasRealisedProfit(String hasRealisedProfit) {
        this.hasRealisedProfit = hasRealisedProfit;
    }

    public String getReservedAmounts() {
        return reservedAmounts;
    }

    public void setReservedAmounts(String reservedAmounts) {
        this.reservedAmounts = reservedAmounts;
    }

    public String getGuaranteedUsd() {
        return guaranteedUsd;
    }

    public void setGuaranteedUsd(String guaranteedUsd) {
        this.guaranteedUsd = guaranteedUsd;
    }

    public String getMaxGlobalLongSizes() {
        return maxGlobalLongSizes;
    }

    public void setMaxGlobalLongSizes(String maxGlobalLongSizes) {
        this.maxGlobalLongSizes = maxGlobalLongSizes;
    }

    public String getMaxGlobalShortSizes() {
        return maxGlobalShortSizes;
    }

    public void setMaxGlobalShortSizes(String maxGlobalShortSizes) {
        this.maxGlobalShortSizes = maxGlobalShortSizes;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getCollateralToken() {
        return collateralToken;
    }

    public void setCollateralToken(String collateralToken) {
        this.collateralToken = collateralToken;
    }

    public String getCollateral() {
        return collateral;
    }

    public void setCollateral(String collateral) {
        this.collateral = collateral;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseTokenAmount() {
        return purchaseTokenAmount;
    }

    public void setPurchaseTokenAmount(String purchaseTokenAmount) {
        this.purchaseTokenAmount = purchaseTokenAmount;
    }

    public String getLastIncreasedTime() {
        return lastIncreasedTime;
    }

    public void setLastIncreasedTime(String lastIncreasedTime) {
        this.lastIncreasedTime = lastIncreasedTime;
    }

    /**
     * Returns the stored text, not a boolean, and null when nothing was set.
     */
    public String getIsLong() {
        return isLong;
    }

    public void setIsLong(String isLong) {
        this.isLong = isLong;
    }

    public String getSizeDelta() {
        return sizeDelta;
    }

    public void setSizeDelta(String sizeDelta) {
        this.sizeDelta = sizeDelta;
    }

    public String getLeverage() {
        return leverage;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public String getRealisedPnl() {
        return realisedPnl;
    }

    public void setRealisedPnl(String realisedPnl) {
        this.realisedPnl = realisedPnl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPriceSize() {
        return marketPriceSize;
    }

    public void setMarketPriceSize(String marketPriceSize) {
        this.marketPriceSize = marketPriceSize;
    }

    public String getIndexToken() {
        return indexToken;
    }

    public void setIndexToken(String indexToken) {
        this.indexToken = indexToken;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getCollateralAmount() {
        return collateralAmount;
    }

    public void setCollateralAmount(String collateralAmount) {
        this.collateralAmount = collateralAmount;
    }

    /**
     * Reads the getRedemptionAmount field; the doubled prefix comes from that field's name.
     */
    public String getGetRedemptionAmount() {
        return getRedemptionAmount;
    }

    public void setGetRedemptionAmount(String getRedemptionAmount) {
        this.getRedemptionAmount = getRedemptionAmount;
    }

    /**
     * Returns the getMaxPrice field, which is separate from the maxPrice value returned by
     * getMaxPrice further down.
     */
    public String getGetMaxPrice() {
        return getMaxPrice;
    }

    public void setGetMaxPrice(String getMaxPrice) {
        this.getMaxPrice = getMaxPrice;
    }

    public String getGetMinPrice() {
        return getMinPrice;
    }

    public void setGetMinPrice(String getMinPrice) {
        this.getMinPrice = getMinPrice;
    }

    public String getGetPrimaryTrue() {
        return getPrimaryTrue;
    }

    public void setGetPrimaryTrue(String getPrimaryTrue) {
        this.getPrimaryTrue = getPrimaryTrue;
    }

    public String getGetPrimaryPriceFalse() {
        return getPrimaryPriceFalse;
    }

    public void setGetPrimaryPriceFalse(String getPrimaryPriceFalse) {
        this.getPrimaryPriceFalse = getPrimaryPriceFalse;
    }

    public String getCumulativeFundingRates() {
        return cumulativeFundingRates;
    }

    public void setCumulativeFundingRates(String cumulativeFundingRates) {
        this.cumulativeFundingRates = cumulativeFundingRates;
    }

    public String getCurrentCumulativeFundingRates() {
        return currentCumulativeFundingRates;
    }

    public void setCurrentCumulativeFundingRates(String currentCumulativeFundingRates) {
        this.currentCumulativeFundingRates = currentCumulativeFundingRates;
    }

    public String getEntryFundingRate() {
        return entryFundingRate;
    }

    public void setEntryFundingRate(String entryFundingRate) {
        this.entryFundingRate = entryFundingRate;
    }

    public String getBorrowFee() {
        return borrowFee;
    }

    public void setBorrowFee(String borrowFee) {
        this.borrowFee = borrowFee;
    }

    public String getFundingRate() {
        return fundingRate;
    }

    public void setFundingRate(String fundingRate) {
        this.fundingRate = fundingRate;
    }

    public String getCurrentFundingRate() {
        return currentFundingRate;
    }

    public void setCurrentFundingRate(String currentFundingRate) {
        this.currentFundingRate = currentFundingRate;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOpenCloseFee() {
        return openCloseFee;
    }

    public void setOpenCloseFee(String openCloseFee) {
        this.openCloseFee = openCloseFee;
    }

    public String getHasProfit() {
        return hasProfit;
    }

    /**
     * The argument, whatever its parameter name, is stored as hasProfit and comes back unchanged
     * from getHasProfit.
     */
    public void setHasProfit(String profitPer) {
        this.hasProfit = profitPer;
    }

    public String getPnlPercentage() {
        return pnlPercentage;
    }

    public void setPnlPercentage(String pnlPercentage) {
        this.pnlPercentage = pnlPercentage;
    }

    public String getPnLAfterFees() {
        return pnLAfterFees;
    }

    public void setPnLAfterFees(String pnLAfterFees) {
        this.pnLAfterFees = pnLAfterFees;
    }

    public String getPnlAmount() {
        return pnlAmount;
    }

    public void setPnlAmount(String pnlAmount) {
        this.pnlAmount = pnlAmount;
    }

    public String getFirstSymbol() {
        return firstSymbol;
    }

    public void setFirstSymbol(String firstSymbol) {
        this.firstSymbol = firstSymbol;
    }

    public String getCurrentMarketPrice() {
        return currentMarketPrice;
    }

    public void setCurrentMarketPrice(String currentMarketPrice) {
        this.currentMarketPrice = currentMarketPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getOpenSymbol() {
        return openSymbol;
    }

    public void setOpenSymbol(String openSymbol) {
        this.openSymbol = openSymbol;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    /**
     * Returns maxPrice, not the getMaxPrice field read by getGetMaxPrice.
     */
    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public double getHrpSizeDelta() {
        return hrpSizeDelta;
    }

    public void setHrpSizeDelta(double hrpSizeDelta) {
        this.hrpSizeDelta = hrpSizeDelta;
    }

    public int getHrpTriggerPrice() {
        return hrpTriggerPrice;
    }

    /**
     * Takes an int, so a caller holding a decimal price has to convert it before calling;
     * getHrpTriggerPrice returns the stored value unchanged.
     */
    public void setHrpTriggerPrice(int hrpTriggerPrice) {
        this.hrpTriggerPrice = hrpTriggerPrice;
    }

    public int getHrpPurchaseTokenAmount() {
        return hrpPurchaseTokenAmount;
    }

    public void setHrpPurchaseTokenAmount(int hrpPurchaseTokenAmount) {
        this.hrpPurchaseTokenAmount = hrpPurchaseTokenAmount;
    }

    public String getHrpPrice() {
        return hrpPrice;
    }

    /**
     * Stores the execution price as text, independent of the int trigger price; nothing here
     * compares or converts the two.
     */
    public void setHrpPrice(String hrpPrice) {
        this.hrpPrice = hrpPrice;
    }
}
