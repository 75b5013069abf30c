/*
 * Gathers asset data: four lists of AllowOptionBalanceVo entries, a list of WealthAssets, one
 * AssetsDetailModel, balances kept as Strings and a few int markers. Each accessor reads or
 * replaces one field directly. No list is copied or filtered, and the separate option lists are
 * never merged or checked against one another here.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

/**
 * Fields start at null or 0, and a getter called before its setter returns that default. The list
 * getters can therefore return null rather than an empty list.
 */
public class UserAssets extends BaseModel {
    /**
     * allowOptionBalance
     */
    private List<AllowOptionBalanceVo> allowOptionBalance;
    /**
     * assets
     */
    private List<WealthAssets> assets;
    /**
     * assetsDetail 资产详情
     */
    private AssetsDetailModel assetsDetail;
    /**
     * callOptionAssets 持仓资产 （看涨）
     */
    private List<AllowOptionBalanceVo> callOptionAssets;
    /**
     * haveReceivedPayment
     */
    private int haveReceivedPayment;
    /**
     * need2021Deal
     */
    private int need2021Deal;
    /**
     * optionAssets
     */
    private List<AllowOptionBalanceVo> optionAssets;
    /**
     * orderId
     */
    private int orderId;
    /**
     * putOptionAssets 持仓资产 （看跌）
     */
    private List<AllowOptionBalanceVo> putOptionAssets;
    /**
     * tfUsdtBalance
     */
    private String tfUsdtBalance;
    /**
     * totalBalance
     */
    private String totalBalance;
    /**
     * usdtBalance
     */
    private String usdtBalance;
    /**
     * usdtIcon
     */
    private String usdtIcon;

    public List<AllowOptionBalanceVo> getAllowOptionBalance() {
        return allowOptionBalance;
    }

    public List<WealthAssets> getAssets() {
        return assets;
    }

    /**
     * Returns the single AssetsDetailModel by reference; it is null until setAssetsDetail runs.
     */
    public AssetsDetailModel getAssetsDetail() {
        return assetsDetail;
    }

    /**
     * Per their field notes, callOptionAssets holds call-side positions and putOptionAssets
     * put-side ones. optionAssets and allowOptionBalance share the same element type, yet this
     * class keeps all four lists apart.
     */
    public List<AllowOptionBalanceVo> getCallOptionAssets() {
        return callOptionAssets;
    }

    public int getHaveReceivedPayment() {
        return haveReceivedPayment;
    }

    /**
     * An int kept as given; this class interprets none of its values.
     */
    public int getNeed2021Deal() {
        return need2021Deal;
    }

    public List<AllowOptionBalanceVo> getOptionAssets() {
        return optionAssets;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<AllowOptionBalanceVo> getPutOptionAssets() {
        return putOptionAssets;
    }

    public String getTfUsdtBalance() {
        return tfUsdtBalance;
    }

    /**
     * totalBalance, usdtBalance and tfUsdtBalance are Strings, so no sum or format is applied
     * here. totalBalance is not derived from the other two.
     */
    public String getTotalBalance() {
        return totalBalance;
    }

    public String getUsdtBalance() {
        return usdtBalance;
    }

    public String getUsdtIcon() {
        return usdtIcon;
    }

    public void setAllowOptionBalance(List<AllowOptionBalanceVo> allowOptionBalance) {
        this.allowOptionBalance = allowOptionBalance;
    }

    public void setAssets(List<WealthAssets> assets) {
        this.assets = assets;
    }

    public void setAssetsDetail(AssetsDetailModel assetsDetail) {
        this.assetsDetail = assetsDetail;
    }

    public void setCallOptionAssets(List<AllowOptionBalanceVo> callOptionAssets) {
        this.callOptionAssets = callOptionAssets;
    }

    public void setHaveReceivedPayment(int haveReceivedPayment) {
        this.haveReceivedPayment = haveReceivedPayment;
    }

    public void setNeed2021Deal(int need2021Deal) {
        this.need2021Deal = need2021Deal;
    }

    public void setOptionAssets(List<AllowOptionBalanceVo> optionAssets) {
        this.optionAssets = optionAssets;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPutOptionAssets(List<AllowOptionBalanceVo> putOptionAssets) {
        this.putOptionAssets = putOptionAssets;
    }

    public void setTfUsdtBalance(String tfUsdtBalance) {
        this.tfUsdtBalance = tfUsdtBalance;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }


    public void setUsdtBalance(String usdtBalance) {
        this.usdtBalance = usdtBalance;
    }

    public void setUsdtIcon(String usdtIcon) {
        this.usdtIcon = usdtIcon;
    }
}
