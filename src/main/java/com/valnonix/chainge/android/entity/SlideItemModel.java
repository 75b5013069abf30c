/*
 * Flat set of summary figures (value locked, daily volume, circulation and claim totals, user and
 * contact counts, balance and liquidity), all kept as strings behind plain accessors with no
 * parsing or validation. SlideDataModel uses this one type for all three of its groups, so an
 * instance may have only some fields set and the rest null.
 */
package com.valnonix.chainge.android.entity;

public class SlideItemModel extends BaseModel{
    /**
     * Figures are text so they can be shown as received; any arithmetic or formatting must convert
     * them first.
     */
    private String totalValueLocked;
    private String tradingVolumeDaily;
    private String chngInCirculation;
    /**
     * chngToBeClaimed and claimedChng are independent; the class derives neither from the other or
     * from chngInCirculation.
     */
    private String chngToBeClaimed;
    private String claimedChng;
    /**
     * Counts are strings as well, so a non-numeric value is accepted as is.
     */
    private String totalNumberOfContacts;
    private String totalNumberOfUsers;
    private String totalBalance;
    private String aggregatedLiquidity;

    public String getTotalValueLocked() {
        return totalValueLocked;
    }

    public String getTradingVolumeDaily() {
        return tradingVolumeDaily;
    }

    public String getChngInCirculation() {
        return chngInCirculation;
    }

    public String getChngToBeClaimed() {
        return chngToBeClaimed;
    }

    public String getClaimedChng() {
        return claimedChng;
    }

    public String getTotalNumberOfContacts() {
        return totalNumberOfContacts;
    }

    public String getTotalNumberOfUsers() {
        return totalNumberOfUsers;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getAggregatedLiquidity() {
        return aggregatedLiquidity;
    }

    public void setTotalValueLocked(String totalValueLocked) {
        this.totalValueLocked = totalValueLocked;
    }

    public void setTradingVolumeDaily(String tradingVolumeDaily) {
        this.tradingVolumeDaily = tradingVolumeDaily;
    }

    public void setChngInCirculation(String chngInCirculation) {
        this.chngInCirculation = chngInCirculation;
    }

    public void setChngToBeClaimed(String chngToBeClaimed) {
        this.chngToBeClaimed = chngToBeClaimed;
    }

    public void setClaimedChng(String claimedChng) {
        this.claimedChng = claimedChng;
    }

    public void setTotalNumberOfContacts(String totalNumberOfContacts) {
        this.totalNumberOfContacts = totalNumberOfContacts;
    }

    public void setTotalNumberOfUsers(String totalNumberOfUsers) {
        this.totalNumberOfUsers = totalNumberOfUsers;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setAggregatedLiquidity(String aggregatedLiquidity) {
        this.aggregatedLiquidity = aggregatedLiquidity;
    }
}
