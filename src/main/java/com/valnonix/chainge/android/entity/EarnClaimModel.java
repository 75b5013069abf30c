/*
 * Groups claim totals (the amount claimable now, its symbol, daily and total earnings) with the
 * list of per-asset EarnAssetsVo entries. The list is stored by reference and may be null, and the
 * totals are not recomputed from it.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class EarnClaimModel extends BaseModel {

    private String claimNow;

    private String claimSymbol;

    private String daliyEarns;

    private List<EarnAssetsVo> earnAssetsList;

    /**
     * showDecimal here is a primitive int that reads 0 when unset, unlike the nullable Integer on
     * each EarnAssetsVo.
     */
    private int showDecimal;

    private String totalEarned;

    public String getClaimNow() {
        return claimNow;
    }

    public String getClaimSymbol() {
        return claimSymbol;
    }

    public String getDaliyEarns() {
        return daliyEarns;
    }

    public List<EarnAssetsVo> getEarnAssetsList() {
        return earnAssetsList;
    }

    public int getShowDecimal() {
        return showDecimal;
    }

    public String getTotalEarned() {
        return totalEarned;
    }

    public void setClaimNow(String claimNow) {
        this.claimNow = claimNow;
    }

    public void setClaimSymbol(String claimSymbol) {
        this.claimSymbol = claimSymbol;
    }

    public void setDaliyEarns(String daliyEarns) {
        this.daliyEarns = daliyEarns;
    }

    public void setEarnAssetsList(List<EarnAssetsVo> earnAssetsList) {
        this.earnAssetsList = earnAssetsList;
    }

    public void setShowDecimal(int showDecimal) {
        this.showDecimal = showDecimal;
    }

    public void setTotalEarned(String totalEarned) {
        this.totalEarned = totalEarned;
    }
}
