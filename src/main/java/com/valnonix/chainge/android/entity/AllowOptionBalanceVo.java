/*
 * Describes one option position as plain fields: balances (bought, written, redeemable), coin
 * values in token and USDT terms, strike and current prices, fees, an end date and identifiers for
 * the option pair. Amounts and prices are strings, while decimals, rank, the pair id and the end
 * date are primitives that start at 0. Each setter stores its argument unchanged and each getter
 * returns it. Any scaling or formatting with the decimal fields happens outside this class.
 */
package com.valnonix.chainge.android.entity;

public class AllowOptionBalanceVo extends BaseModel {
    /**
     * bought, written and redeemable are separate strings. This class never computes one from the
     * others.
     */
    private String bought;
    private String coinValue;
    private String currentPrice;
    /**
     * decimal, showDecimal and usdtDecimal are three separate ints. None is derived from another,
     * so a caller that changes one must set the others itself. Each reads 0 until set.
     */
    private int decimal;
    /**
     * endDate is a long with no unit or conversion in this class, and 0 means it was never set.
     */
    private long endDate;
    /**
     * exercisingFee, minAmount and rate are strings, so any limit or fee calculation must parse
     * them outside this class.
     */
    private String exercisingFee;
    private String fullCoinValue;
    private String fullName;
    private String icon;
    private String minAmount;
    private String name;
    private String optionPairAddress;
    /**
     * The pair is identified three ways: an int id and two strings. They are stored independently,
     * and nothing checks that they refer to the same pair.
     */
    private int optionPairId;
    private String optionPairKey;
    /**
     * rank is an int here, while AssetsDetailModel keeps rank as a String. Code moving values
     * between the two must convert.
     */
    private int rank;
    private String rate;
    private String redeemable;
    private int showDecimal;
    /**
     * strikePrice and currentPrice are both text. Any comparison between them must parse them
     * first.
     */
    private String strikePrice;
    /**
     * usdtCoinValue is stored alongside coinValue and fullCoinValue. This class does not compute
     * it from them.
     */
    private String usdtCoinValue;
    private int usdtDecimal;
    private String written;

    public String getBought() {
        return bought;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public int getDecimal() {
        return decimal;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getExercisingFee() {
        return exercisingFee;
    }

    public String getFullCoinValue() {
        return fullCoinValue;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIcon() {
        return icon;
    }

    public String getMinAmount() {
        return minAmount;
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

    public int getRank() {
        return rank;
    }

    public String getRate() {
        return rate;
    }

    public String getRedeemable() {
        return redeemable;
    }

    public int getShowDecimal() {
        return showDecimal;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public String getUsdtCoinValue() {
        return usdtCoinValue;
    }

    public int getUsdtDecimal() {
        return usdtDecimal;
    }

    public String getWritten() {
        return written;
    }

    public void setBought(String bought) {
        this.bought = bought;
    }

    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setExercisingFee(String exercisingFee) {
        this.exercisingFee = exercisingFee;
    }

    public void setFullCoinValue(String fullCoinValue) {
        this.fullCoinValue = fullCoinValue;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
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

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRedeemable(String redeemable) {
        this.redeemable = redeemable;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setUsdtCoinValue(String usdtCoinValue) {
        this.usdtCoinValue = usdtCoinValue;
    }

    public void setUsdtDecimal(int usdtDecimal) {
        this.usdtDecimal = usdtDecimal;
    }

    public void setWritten(String written) {
        this.written = written;
    }
}
