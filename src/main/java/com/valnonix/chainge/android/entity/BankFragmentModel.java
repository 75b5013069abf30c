/*
 * Gathers the data for one screen section: two Advertisement lists, a BankChartLineModel for the
 * chart totals, a reward total string and a url string. It only holds references. The getters
 * return the same list and chart objects that were set, so changes made through them show up here.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class BankFragmentModel extends BaseModel {
    /**
     * advertisementList and claimableRewards have the same element type. Whether an entry is
     * treated as an advert or a claimable reward depends only on which list holds it.
     */
    private List<Advertisement> advertisementList;
    private List<Advertisement> claimableRewards;
    /**
     * total stays null until setTotal is called, so callers must check it before reading the chart
     * fields inside.
     */
    private BankChartLineModel total;
    /**
     * totalChngReward is kept as text and is not summed from the chngReward of the entries in
     * claimableRewards.
     */
    private String totalChngReward;
    private String url;

    public List<Advertisement> getAdvertisementList() {
        return advertisementList;
    }

    public List<Advertisement> getClaimableRewards() {
        return claimableRewards;
    }

    public BankChartLineModel getTotal() {
        return total;
    }

    public String getTotalChngReward() {
        return totalChngReward;
    }

    public String getUrl() {
        return url;
    }

    public void setAdvertisementList(List<Advertisement> advertisementList) {
        this.advertisementList = advertisementList;
    }

    public void setClaimableRewards(List<Advertisement> claimableRewards) {
        this.claimableRewards = claimableRewards;
    }

    public void setTotal(BankChartLineModel total) {
        this.total = total;
    }

    public void setTotalChngReward(String totalChngReward) {
        this.totalChngReward = totalChngReward;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
