/*
 * Describes one asset in detail. It holds naming and icon text, token and USDT values including a
 * separate time-lock USDT value, decimal settings, and four lists: call and put OptionsVo entries,
 * plus normal and time-lock SubAssetsVo entries. All lists are stored and returned by reference
 * and stay null until set. Totals here are not computed from the lists, so a caller that changes a
 * list must also update the matching value fields.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class AssetsDetailModel extends BaseModel {
    private String apy;
    /**
     * callOptionBalance and putOptionBalance are separate lists of the same type. Which side an
     * entry belongs to depends only on the list it was put in.
     */
    private List<OptionsVo> callOptionBalance;
    private String coinValue;
    /**
     * decimal is a String while showDecimal and usdtDecimal are ints. Code using decimal for
     * scaling must parse it and handle null.
     */
    private String decimal;
    private String fullName;
    private String icon;
    /**
     * id is an int and reads 0 when never set.
     */
    private int id;
    private String name;
    private List<OptionsVo> putOptionBalance;
    /**
     * rank is a String here, unlike the int rank in AllowOptionBalanceVo.
     */
    private String rank;
    private String rate;
    private String remark;
    private int showDecimal;
    /**
     * subAssetsVoList and subAssetsVoTimeLockList are independent. The same SubAssetsVo can appear
     * in both, because nothing here checks for duplicates.
     */
    private List<SubAssetsVo> subAssetsVoList;
    private List<SubAssetsVo> subAssetsVoTimeLockList;
    private String usdtCoinValue;
    private int usdtDecimal;
    /**
     * usdtTimeLockCoinValue is stored separately from usdtCoinValue. Neither is summed from the
     * other or from the time-lock list.
     */
    private String usdtTimeLockCoinValue;
    /**
     * value is a free string alongside coinValue and usdtCoinValue. Nothing here relates it to
     * either.
     */
    private String value;

    public String getApy() {
        return apy;
    }

    public List<OptionsVo> getCallOptionBalance() {
        return callOptionBalance;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public String getDecimal() {
        return decimal;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<OptionsVo> getPutOptionBalance() {
        return putOptionBalance;
    }

    public String getRank() {
        return rank;
    }

    public String getRate() {
        return rate;
    }

    public String getRemark() {
        return remark;
    }

    public int getShowDecimal() {
        return showDecimal;
    }

    public List<SubAssetsVo> getSubAssetsVoList() {
        return subAssetsVoList;
    }

    public List<SubAssetsVo> getSubAssetsVoTimeLockList() {
        return subAssetsVoTimeLockList;
    }

    public String getUsdtCoinValue() {
        return usdtCoinValue;
    }

    public int getUsdtDecimal() {
        return usdtDecimal;
    }

    public String getUsdtTimeLockCoinValue() {

        return usdtTimeLockCoinValue;
    }

    public String getValue() {
        return value;
    }

    public void setApy(String apy) {
        this.apy = apy;
    }

    public void setCallOptionBalance(List<OptionsVo> callOptionBalance) {
        this.callOptionBalance = callOptionBalance;
    }

    public void setCoinValue(String coinValue) {
        this.coinValue = coinValue;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPutOptionBalance(List<OptionsVo> putOptionBalance) {
        this.putOptionBalance = putOptionBalance;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setSubAssetsVoList(List<SubAssetsVo> subAssetsVoList) {
        this.subAssetsVoList = subAssetsVoList;
    }

    public void setSubAssetsVoTimeLockList(List<SubAssetsVo> subAssetsVoTimeLockList) {
        this.subAssetsVoTimeLockList = subAssetsVoTimeLockList;
    }

    public void setUsdtCoinValue(String usdtCoinValue) {
        this.usdtCoinValue = usdtCoinValue;
    }

    public void setUsdtDecimal(int usdtDecimal) {
        this.usdtDecimal = usdtDecimal;
    }

    public void setUsdtTimeLockCoinValue(String usdtTimeLockCoinValue) {

        this.usdtTimeLockCoinValue = usdtTimeLockCoinValue;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
