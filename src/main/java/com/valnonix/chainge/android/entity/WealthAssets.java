/*
 * Holds one asset entry for display. The entry carries names, an icon, several rates, coin values,
 * three separate decimal counts, a boolean UI flag, four SubAssetsVo lists and a RewardsModel
 * list. Almost every rate and amount is a String, so parsing, rounding and formatting are left to
 * callers. Every accessor stores or returns its field as is, with no checks. The lists are kept by
 * reference and are null until set.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class WealthAssets extends BaseModel {
    private int id;
    private int rank;
    private String value;
    private String name;
    private int decimal;
    private String icon;
    private String fullName;
    /**
     * rate, dayRate and compoundYearRate are independent Strings. None is derived from another, so
     * updating one does not refresh the others.
     */
    private String rate;
    private String dayRate;
    private String compoundYearRate;
    /**
     * usdtCoinValue and coinValue are separate unparsed Strings. The object does not convert one
     * into the other using any rate.
     */
    private String usdtCoinValue;
    private String coinValue;
    private String rewardSymbol;
    private String rewardSymbolAppend;
    /**
     * An int code defaulting to 0. Which reward fields apply for each code is decided outside this
     * object.
     */
    private int rewardType;
    /**
     * usdtDecimal and showDecimal sit beside decimal as independent ints. None is checked for
     * range or used to format the String amounts here.
     */
    private int usdtDecimal;
    private int showDecimal;
    /**
     * The getter is isHasInterest, so accessor-based mappers expose it as "hasInterest". It
     * defaults to false.
     */
    private boolean hasInterest;
    private String oneReward;
    /**
     * callOptionRate and putOptionRate are Strings paired with the callOptionBalance and
     * putOptionBalance lists below, but nothing enforces that pairing.
     */
    private String callOptionRate;
    private String putOptionRate;
    /**
     * Defaults to false, and no other field or accessor here reads it.
     */
    private boolean bottomSheetStatus;
    /**
     * All four lists share the SubAssetsVo element type. Which entries go into which list is
     * decided entirely by whoever fills them.
     */
    private List<SubAssetsVo> subAssetsVoList;
    private List<SubAssetsVo> subAssetsVoTimeLockList;
    private List<SubAssetsVo> callOptionBalance;
    private List<SubAssetsVo> putOptionBalance;
    /**
     * Null until set. Its size is not tied to oneReward or rewardSymbol.
     */
    private List<RewardsModel> rewardList;
    /**
     * A free-form String with no length or content checks.
     */
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDayRate() {
        return dayRate;
    }

    public void setDayRate(String dayRate) {
        this.dayRate = dayRate;
    }

    public String getUsdtCoinValue() {
        return usdtCoinValue;
    }

    public void setUsdtCoinValue(String usdtCoinValue) {
        this.usdtCoinValue = usdtCoinValue;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
    }

    public String getRewardSymbol() {
        return rewardSymbol;
    }

    public void setRewardSymbol(String rewardSymbol) {
        this.rewardSymbol = rewardSymbol;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getUsdtDecimal() {
        return usdtDecimal;
    }

    public void setUsdtDecimal(int usdtDecimal) {
        this.usdtDecimal = usdtDecimal;
    }

    public int getShowDecimal() {
        return showDecimal;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public List<SubAssetsVo> getSubAssetsVoList() {
        return subAssetsVoList;
    }

    public void setSubAssetsVoList(List<SubAssetsVo> subAssetsVoList) {
        this.subAssetsVoList = subAssetsVoList;
    }

    public String getCompoundYearRate() {
        return compoundYearRate;
    }

    public void setCompoundYearRate(String compoundYearRate) {
        this.compoundYearRate = compoundYearRate;
    }

    public String getRewardSymbolAppend() {
        return rewardSymbolAppend;
    }

    public void setRewardSymbolAppend(String rewardSymbolAppend) {
        this.rewardSymbolAppend = rewardSymbolAppend;
    }

    public boolean isHasInterest() {
        return hasInterest;
    }

    public void setHasInterest(boolean hasInterest) {
        this.hasInterest = hasInterest;
    }

    public String getOneReward() {
        return oneReward;
    }

    public void setOneReward(String oneReward) {
        this.oneReward = oneReward;
    }

    public String getCallOptionRate() {
        return callOptionRate;
    }

    public void setCallOptionRate(String callOptionRate) {
        this.callOptionRate = callOptionRate;
    }

    public String getPutOptionRate() {
        return putOptionRate;
    }

    public void setPutOptionRate(String putOptionRate) {
        this.putOptionRate = putOptionRate;
    }

    public List<SubAssetsVo> getCallOptionBalance() {
        return callOptionBalance;
    }

    public void setCallOptionBalance(List<SubAssetsVo> callOptionBalance) {
        this.callOptionBalance = callOptionBalance;
    }

    public List<SubAssetsVo> getPutOptionBalance() {
        return putOptionBalance;
    }

    public void setPutOptionBalance(List<SubAssetsVo> putOptionBalance) {
        this.putOptionBalance = putOptionBalance;
    }

    public List<SubAssetsVo> getSubAssetsVoTimeLockList() {
        return subAssetsVoTimeLockList;
    }

    public void setSubAssetsVoTimeLockList(List<SubAssetsVo> subAssetsVoTimeLockList) {
        this.subAssetsVoTimeLockList = subAssetsVoTimeLockList;
    }

    public boolean isBottomSheetStatus() {
        return bottomSheetStatus;
    }

    public void setBottomSheetStatus(boolean bottomSheetStatus) {
        this.bottomSheetStatus = bottomSheetStatus;
    }

    public List<RewardsModel> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardsModel> rewardList) {
        this.rewardList = rewardList;
    }
}
