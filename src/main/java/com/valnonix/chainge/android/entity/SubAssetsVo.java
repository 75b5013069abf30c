/*
 * Holds one asset record as a flat set of private fields, each with a public getter and setter
 * that only read or write that field. Every price, rate and value field is a String, so parsing
 * and arithmetic are left to callers. Ids, rank and the decimal fields are ints, and endDate and
 * tlStartTime are longs. No setter validates its input, so each field holds whatever was last
 * stored, including null or an empty string.
 */
package com.valnonix.chainge.android.entity;

/**
 * Extends BaseModel, so members declared there are inherited alongside the fields below.
 */
public class SubAssetsVo extends BaseModel {
    /**
     * String fields start as null, and int, long and boolean fields start as 0 or false, so an
     * unset number cannot be told apart from a real zero.
     */
    private String address;
    private int assetsId;
    private String baseCoinName;
    private String baseCoinValue;
    private String bought;
    private String chain;
    private String chainFullName;
    /**
     * coinValue, baseCoinValue and usdtCoinValue are three separate strings, and none is computed
     * from another here, so a caller that changes one must set the others itself.
     */
    private String coinValue;
    private String contactAddress;
    private String currentPrice;
    /**
     * decimal, showDecimal and usdtDecimal are independent ints, and nothing in this class applies
     * any of them to the value strings.
     */
    private int decimal;
    /**
     * endDate is a long, as is tlStartTime, while tlEndTime is a String, so comparing the two tl
     * times needs parsing first.
     */
    private long endDate;
    private String fullName;
    private String icon;
    private String iconColor;
    private String iconSolid;
    /**
     * id, assetsId and optionPairId are unrelated ints as far as this class goes, and each has its
     * own getter and setter.
     */
    private int id;
    /**
     * isActive and isAvailable are read through getIsActive and getIsAvailable but written through
     * setActive and setAvailable, so a rename has to cover both name forms.
     */
    private boolean isActive;
    private boolean isAvailable;
    private String minGas;
    private String name;
    private String optionPairAddress;
    private int optionPairId;
    private String optionPairKey;
    /**
     * rank is a plain int, and this class does not sort or compare records by it.
     */
    private int rank;
    private String rate;
    private String redeemable;
    private String remark;

    private int showDecimal;

    private String strikePrice;
    private String subtract;
    private String tlEndTime;
    private long tlStartTime;
    private String usdtCoinValue;
    private int usdtDecimal;
    private String value;
    private String written;
    /**
     * The six flags from here down default to false, and each uses an is-prefixed getter and a
     * set-prefixed setter with matching names.
     */
    private boolean disableBridge;
    private boolean noSwap;
    private boolean ethereumAddress;
    private boolean notEnoughGas;
    private boolean redeemNow;
    private boolean delisted;

    public String getAddress() {
        return address;
    }

    public int getAssetsId() {
        return assetsId;
    }

    public String getBaseCoinName() {
        return baseCoinName;
    }

    public String getBaseCoinValue() {
        return baseCoinValue;
    }

    public String getBought() {
        return bought;
    }

    public String getChain() {
        return chain;
    }

    public String getChainFullName() {
        return chainFullName;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public int getDecimal() {
        return decimal;
    }

    /**
     * Returns 0 when setEndDate was never called.
     */
    public long getEndDate() {
        return endDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getIconSolid() {
        return iconSolid;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads the field set by setActive; there is no setIsActive.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }

    public String getMinGas() {
        return minGas;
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

    public String getRemark() {
        return remark;
    }

    /**
     * showDecimal is returned as stored and is not clamped or compared with decimal.
     */
    public int getShowDecimal() {
        return showDecimal;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public String getSubtract() {
        return subtract;
    }

    /**
     * Returns the text as stored, unlike getTlStartTime, which returns a long.
     */
    public String getTlEndTime() {
        return tlEndTime;
    }

    public long getTlStartTime() {
        return tlStartTime;
    }

    public String getUsdtCoinValue() {
        return usdtCoinValue;
    }

    public int getUsdtDecimal() {
        return usdtDecimal;
    }

    public String getValue() {
        return value;
    }

    public String getWritten() {
        return written;
    }

    public boolean isDelisted() {
        return delisted;
    }

    public boolean isDisableBridge() {
        return disableBridge;
    }

    public boolean isEthereumAddress() {
        return ethereumAddress;
    }

    public boolean isNoSwap() {
        return noSwap;
    }

    public boolean isNotEnoughGas() {
        return notEnoughGas;
    }

    public boolean isRedeemNow() {
        return redeemNow;
    }

    /**
     * No this. prefix is needed because the parameter active has a different name from the field
     * isActive.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssetsId(int assetsId) {
        this.assetsId = assetsId;
    }

    /**
     * Writes isAvailable, which getIsAvailable reads back.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setBaseCoinName(String baseCoinName) {
        this.baseCoinName = baseCoinName;
    }

    public void setBaseCoinValue(String baseCoinValue) {
        this.baseCoinValue = baseCoinValue;
    }

    public void setBought(String bought) {
        this.bought = bought;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setChainFullName(String chainFullName) {
        this.chainFullName = chainFullName;
    }

    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setDelisted(boolean delisted) {
        this.delisted = delisted;
    }

    public void setDisableBridge(boolean disableBridge) {
        this.disableBridge = disableBridge;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEthereumAddress(boolean ethereumAddress) {
        this.ethereumAddress = ethereumAddress;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setIconSolid(String iconSolid) {
        this.iconSolid = iconSolid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMinGas(String minGas) {
        this.minGas = minGas;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoSwap(boolean noSwap) {
        this.noSwap = noSwap;
    }

    public void setNotEnoughGas(boolean notEnoughGas) {
        this.notEnoughGas = notEnoughGas;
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

    public void setRedeemNow(boolean redeemNow) {
        this.redeemNow = redeemNow;
    }

    public void setRedeemable(String redeemable) {
        this.redeemable = redeemable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setSubtract(String subtract) {
        this.subtract = subtract;
    }

    /**
     * Stores the string unchanged, and no format is checked.
     */
    public void setTlEndTime(String tlEndTime) {
        this.tlEndTime = tlEndTime;
    }

    public void setTlStartTime(long tlStartTime) {
        this.tlStartTime = tlStartTime;
    }

    public void setUsdtCoinValue(String usdtCoinValue) {
        this.usdtCoinValue = usdtCoinValue;
    }

    public void setUsdtDecimal(int usdtDecimal) {
        this.usdtDecimal = usdtDecimal;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWritten(String written) {
        this.written = written;
    }
}
