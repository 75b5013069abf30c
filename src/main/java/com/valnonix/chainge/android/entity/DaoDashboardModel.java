/*
 * Collects dashboard figures: current and previous quarter revenue and volume, totals, a title,
 * remark and showVal, an index, and a list of DaoClaimableModel rows. Every figure is a String, so
 * any change between quarters or share of a total is computed by callers, not here. The list field
 * links this model to the per-period claimable amounts.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class DaoDashboardModel extends BaseModel {

    private String curQuarterRevenue;
    private String curQuarterVolume;
    /**
     * index is an int defaulting to 0; nothing here ties it to a position in list.
     */
    private int index;
    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it show
     * through getList. It is null until setList runs.
     */
    private List<DaoClaimableModel> list;
    private String preQuarterRevenue;
    private String preQuarterVolume;
    private String remark;
    private String showVal;
    private String title;
    private String totalRevenue;
    private String totalVolume;


    public String getCurQuarterRevenue() {
        return curQuarterRevenue;
    }

    public String getCurQuarterVolume() {
        return curQuarterVolume;
    }

    public int getIndex() {
        return index;
    }

    public List<DaoClaimableModel> getList() {
        return list;
    }

    public String getPreQuarterRevenue() {
        return preQuarterRevenue;
    }

    public String getPreQuarterVolume() {
        return preQuarterVolume;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowVal() {
        return showVal;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public String getTotalVolume() {
        return totalVolume;
    }
    public void setCurQuarterRevenue(String curQuarterRevenue) {
        this.curQuarterRevenue = curQuarterRevenue;
    }

    public void setCurQuarterVolume(String curQuarterVolume) {
        this.curQuarterVolume = curQuarterVolume;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<DaoClaimableModel> list) {
        this.list = list;
    }

    public void setPreQuarterRevenue(String preQuarterRevenue) {
        this.preQuarterRevenue = preQuarterRevenue;
    }

    public void setPreQuarterVolume(String preQuarterVolume) {
        this.preQuarterVolume = preQuarterVolume;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowVal(String showVal) {
        this.showVal = showVal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }
}
