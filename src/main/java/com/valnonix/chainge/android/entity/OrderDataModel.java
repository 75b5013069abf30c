/*
 * Holds the detail values of one order as a flat, mutable bean. It mixes text values, int codes
 * and flags, one long, and two lists of nested models. OrderModel keeps one of these in its data
 * field. Each value sits in a private field and is reached through a getter and setter that only
 * read or write that field, so nothing here computes, validates or converts. A field that was
 * never set keeps the Java default: null for text and lists, 0 for the int fields and for the
 * long.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

/**
 * Adds only fields and accessors on top of BaseModel. No constructor is declared, so the implicit
 * no-argument one runs (calling BaseModel's) and leaves all fields here at their defaults until
 * setters are called.
 */
public class OrderDataModel extends BaseModel{
    private String aliasName;
    /**
     * Quantities like this one are kept as String, not as a numeric type, so the text is carried
     * exactly as given. For example, "0.000001" keeps all its digits. Any arithmetic or comparison
     * needs parsing first: compared as text, "10" sorts before "9".
     */
    private String amount;
    private String amountADesired;
    private String amountBDesired;
    private String assetIcon;
    private String assetName;
    private String chain;
    private String chainIcon;
    private String chngIcon;
    private String counterpartIcon;
    private String counterpartName;
    private String dealAmount;
    private String dealIcon;
    private String dealToken;
    private String entryPrice;
    private String escrowId;
    private String estimatedPnl;
    private String exerciseFee;
    private String fees;
    private String firstName;
    private String from;
    private String glpAmount;
    private String gmxAmount;
    private String gmxIcon;
    private String gmxSymbol;
    private String icon;
    private String imageUrl;
    private String interestAmount;
    /**
     * isOwner, isTimeLockA and isTimeLockB are int, not boolean, so their getters return the raw
     * number. An object whose flag was never set reads 0, and a caller cannot tell that apart from
     * an explicit 0.
     */
    private int isOwner;
    private int isTimeLockA;
    private int isTimeLockB;
    private String lastName;
    /**
     * longOrShort, pairType, tpOrSl and transferType are plain int codes. The class defines no
     * constants for them, so the meaning of each number lives outside this class, and any int,
     * including a negative one, is stored as given.
     */
    private int longOrShort;
    private String maturityDateString;
    private String middleName;
    private String minGlp;
    private String minOut;
    private String name;
    private String nickName;
    /**
     * Holds the list reference exactly as passed to setNeedGasList. The getter returns that same
     * instance, so a change made through either reference shows up through the other, and the
     * field stays null until set.
     */
    private List<NeedGasVo> needGasList;
    private int pairType;
    private String percentage;
    private String phone;
    private String phoneCode;
    private String positionFee;
    private String rewardAmount;
    private String rewardIcon;
    /**
     * Shared by reference in the same way as needGasList. The caller's list and this field are one
     * object, so adding or removing entries outside this class changes what getRewardList returns.
     */
    private List<RewardsModel> rewardList;
    private String rewardSymbol;
    /**
     * Kept as an int with no range check. A negative count or a very large one is stored and
     * returned unchanged, so whoever uses it to format numbers has to guard the range.
     */
    private int showDecimal;
    private String symbol;
    private String symbolIcon;
    private String symbolOut;
    private String symbolOutIcon;
    /**
     * tlEndTime is text while tlStartTime on the next line is a long. The two cannot be compared
     * or subtracted without converting one of them, and nothing here checks that the start comes
     * before the end.
     */
    private String tlEndTime;
    private long tlStartTime;
    private String to;
    private String toAmount;
    private String tokenA;
    private String tokenAAmount;
    private String tokenAIcon;
    private String tokenB;
    private String tokenBAmount;
    private String tokenBIcon;
    private String totalNeedChng;
    private int tpOrSl;
    private int transferType;
    /**
     * The name reads like a yes/no value, but the field is a String. The getter returns text, or
     * null when unset, and the caller has to interpret it.
     */
    private String triggerAboveThreshold;
    private String triggerPrice;
    private String twitterUserName;
    private String userName;
    private String uuid;
    private String value;
    private String vxchngAmount;
    private String zjFee;

    /**
     * Getters return fields as stored, with no defensive copy, no null replacement and no
     * formatting. Reading a value therefore never changes the object.
     */
    public String getAliasName() {
        return aliasName;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountADesired() {
        return amountADesired;
    }

    public String getAmountBDesired() {
        return amountBDesired;
    }

    public String getAssetIcon() {
        return assetIcon;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getChain() {
        return chain;
    }

    public String getChainIcon() {
        return chainIcon;
    }

    public String getChngIcon() {
        return chngIcon;
    }

    public String getCounterpartIcon() {
        return counterpartIcon;
    }

    public String getCounterpartName() {
        return counterpartName;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealIcon() {
        return dealIcon;
    }

    public String getDealToken() {
        return dealToken;
    }

    public String getEntryPrice() {
        return entryPrice;
    }

    public String getEscrowId() {
        return escrowId;
    }

    public String getEstimatedPnl() {
        return estimatedPnl;
    }

    public String getExerciseFee() {
        return exerciseFee;
    }

    public String getFees() {
        return fees;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFrom() {
        return from;
    }

    public String getGlpAmount() {
        return glpAmount;
    }

    public String getGmxAmount() {
        return gmxAmount;
    }

    public String getGmxIcon() {
        return gmxIcon;
    }

    public String getGmxSymbol() {
        return gmxSymbol;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public int getIsTimeLockA() {
        return isTimeLockA;
    }

    public int getIsTimeLockB() {
        return isTimeLockB;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLongOrShort() {
        return longOrShort;
    }

    public String getMaturityDateString() {
        return maturityDateString;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMinGlp() {
        return minGlp;
    }

    public String getMinOut() {
        return minOut;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when setNeedGasList was never called, so a caller looping over the result needs
     * a null check first. Otherwise it gets the very list that was set, not a copy.
     */
    public List<NeedGasVo> getNeedGasList() {
        return needGasList;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPairType() {
        return pairType;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPositionFee() {
        return positionFee;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    /**
     * Like getNeedGasList, this returns either null or the stored list instance itself. Sorting or
     * clearing the result changes this object's contents too.
     */
    public List<RewardsModel> getRewardList() {
        return rewardList;
    }

    public String getRewardSymbol() {
        return rewardSymbol;
    }

    public int getShowDecimal() {
        return showDecimal;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolIcon() {
        return symbolIcon;
    }

    public String getSymbolOut() {
        return symbolOut;
    }

    public String getSymbolOutIcon() {
        return symbolOutIcon;
    }

    public String getTlEndTime() {
        return tlEndTime;
    }

    /**
     * Returns 0 when the value was never set, since that is the default for a long field. A real
     * start value of 0 looks the same as an unset one.
     */
    public long getTlStartTime() {
        return tlStartTime;
    }

    public String getTo() {
        return to;
    }

    public String getToAmount() {
        return toAmount;
    }

    public String getTokenA() {
        return tokenA;
    }

    public String getTokenAAmount() {
        return tokenAAmount;
    }

    public String getTokenAIcon() {
        return tokenAIcon;
    }

    public String getTokenB() {
        return tokenB;
    }

    public String getTokenBAmount() {
        return tokenBAmount;
    }

    public String getTokenBIcon() {
        return tokenBIcon;
    }

    public String getTotalNeedChng() {
        return totalNeedChng;
    }

    public int getTpOrSl() {
        return tpOrSl;
    }

    public int getTransferType() {
        return transferType;
    }

    public String getTriggerAboveThreshold() {
        return triggerAboveThreshold;
    }

    public String getTriggerPrice() {
        return triggerPrice;
    }

    public String getTwitterUserName() {
        return twitterUserName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    public String getVxchngAmount() {
        return vxchngAmount;
    }

    public String getZjFee() {
        return zjFee;
    }

    /**
     * Setters assign without checks. null, empty text and repeated values are all stored as given,
     * and a later call simply overwrites the earlier value.
     */
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountADesired(String amountADesired) {
        this.amountADesired = amountADesired;
    }

    public void setAmountBDesired(String amountBDesired) {
        this.amountBDesired = amountBDesired;
    }

    public void setAssetIcon(String assetIcon) {
        this.assetIcon = assetIcon;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setChainIcon(String chainIcon) {
        this.chainIcon = chainIcon;
    }

    public void setChngIcon(String chngIcon) {
        this.chngIcon = chngIcon;
    }

    public void setCounterpartIcon(String counterpartIcon) {
        this.counterpartIcon = counterpartIcon;
    }

    public void setCounterpartName(String counterpartName) {
        this.counterpartName = counterpartName;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setDealIcon(String dealIcon) {
        this.dealIcon = dealIcon;
    }

    public void setDealToken(String dealToken) {
        this.dealToken = dealToken;
    }

    public void setEntryPrice(String entryPrice) {
        this.entryPrice = entryPrice;
    }

    public void setEscrowId(String escrowId) {
        this.escrowId = escrowId;
    }

    public void setEstimatedPnl(String estimatedPnl) {
        this.estimatedPnl = estimatedPnl;
    }

    public void setExerciseFee(String exerciseFee) {
        this.exerciseFee = exerciseFee;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGlpAmount(String glpAmount) {
        this.glpAmount = glpAmount;
    }

    public void setGmxAmount(String gmxAmount) {
        this.gmxAmount = gmxAmount;
    }

    public void setGmxIcon(String gmxIcon) {
        this.gmxIcon = gmxIcon;
    }

    public void setGmxSymbol(String gmxSymbol) {
        this.gmxSymbol = gmxSymbol;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setIsTimeLockA(int isTimeLockA) {
        this.isTimeLockA = isTimeLockA;
    }

    public void setIsTimeLockB(int isTimeLockB) {
        this.isTimeLockB = isTimeLockB;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLongOrShort(int longOrShort) {
        this.longOrShort = longOrShort;
    }

    public void setMaturityDateString(String maturityDateString) {
        this.maturityDateString = maturityDateString;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMinGlp(String minGlp) {
        this.minGlp = minGlp;
    }

    public void setMinOut(String minOut) {
        this.minOut = minOut;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list itself rather than a copy. If the caller keeps and edits that list
     * afterwards, the edits are visible through getNeedGasList. Passing null clears the field.
     */
    public void setNeedGasList(List<NeedGasVo> needGasList) {
        this.needGasList = needGasList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPairType(int pairType) {
        this.pairType = pairType;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPositionFee(String positionFee) {
        this.positionFee = positionFee;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }

    /**
     * Same rule as setNeedGasList: the reference is kept, not copied, and null is accepted and
     * returned later by getRewardList.
     */
    public void setRewardList(List<RewardsModel> rewardList) {
        this.rewardList = rewardList;
    }

    public void setRewardSymbol(String rewardSymbol) {
        this.rewardSymbol = rewardSymbol;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolIcon(String symbolIcon) {
        this.symbolIcon = symbolIcon;
    }

    public void setSymbolOut(String symbolOut) {
        this.symbolOut = symbolOut;
    }

    public void setSymbolOutIcon(String symbolOutIcon) {
        this.symbolOutIcon = symbolOutIcon;
    }

    public void setTlEndTime(String tlEndTime) {
        this.tlEndTime = tlEndTime;
    }

    /**
     * Accepts any long, including 0 and negative values. No check ties it to tlEndTime, which is
     * stored separately as text.
     */
    public void setTlStartTime(long tlStartTime) {
        this.tlStartTime = tlStartTime;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToAmount(String toAmount) {
        this.toAmount = toAmount;
    }

    public void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    public void setTokenAAmount(String tokenAAmount) {
        this.tokenAAmount = tokenAAmount;
    }

    public void setTokenAIcon(String tokenAIcon) {
        this.tokenAIcon = tokenAIcon;
    }

    public void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    public void setTokenBAmount(String tokenBAmount) {
        this.tokenBAmount = tokenBAmount;
    }

    public void setTokenBIcon(String tokenBIcon) {
        this.tokenBIcon = tokenBIcon;
    }

    public void setTotalNeedChng(String totalNeedChng) {
        this.totalNeedChng = totalNeedChng;
    }

    public void setTpOrSl(int tpOrSl) {
        this.tpOrSl = tpOrSl;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public void setTriggerAboveThreshold(String triggerAboveThreshold) {
        this.triggerAboveThreshold = triggerAboveThreshold;
    }

    public void setTriggerPrice(String triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setTwitterUserName(String twitterUserName) {
        this.twitterUserName = twitterUserName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVxchngAmount(String vxchngAmount) {
        this.vxchngAmount = vxchngAmount;
    }

    public void setZjFee(String zjFee) {
        this.zjFee = zjFee;
    }
}
