/*
 * Holds platform-wide statistics for display: supply figures, value locked, liquidity, daily and
 * monthly trading volume, holder count, token price and burned amount. Each value is a String
 * passed through its setter and getter unchanged, so callers parse and format the text themselves.
 */
package com.valnonix.chainge.android.entity;

public class GlobalStatisticsModel extends BaseModel {

    /**
     * The supply figures circulatingSupply, totalSupply, maxSupply and burned are stored
     * independently. Nothing checks that circulating stays within total or total within max.
     */
    private String circulatingSupply;
    private String totalValueLocked;
    /**
     * Daily and monthly volume are separate inputs; neither is summed from the other here.
     */
    private String tradingVolumeMonthly;
    private String aggregatedLiquidity;
    /**
     * A holder count kept as text, so it starts null rather than 0.
     */
    private String xchngHolders;
    private String xchngPrice;
    private String tradingVolumeDaily;
    private String totalSupply;
    private String maxSupply;
    private String burned;

    public String getCirculatingSupply() {
        return circulatingSupply;
    }

    public void setCirculatingSupply(String circulatingSupply) {
        this.circulatingSupply = circulatingSupply;
    }

    public String getTotalValueLocked() {
        return totalValueLocked;
    }

    public void setTotalValueLocked(String totalValueLocked) {
        this.totalValueLocked = totalValueLocked;
    }

    public String getTradingVolumeMonthly() {
        return tradingVolumeMonthly;
    }

    public void setTradingVolumeMonthly(String tradingVolumeMonthly) {
        this.tradingVolumeMonthly = tradingVolumeMonthly;
    }

    public String getAggregatedLiquidity() {
        return aggregatedLiquidity;
    }

    public void setAggregatedLiquidity(String aggregatedLiquidity) {
        this.aggregatedLiquidity = aggregatedLiquidity;
    }

    public String getXchngHolders() {
        return xchngHolders;
    }

    public void setXchngHolders(String xchngHolders) {
        this.xchngHolders = xchngHolders;
    }

    public String getXchngPrice() {
        return xchngPrice;
    }

    public void setXchngPrice(String xchngPrice) {
        this.xchngPrice = xchngPrice;
    }

    public String getTradingVolumeDaily() {
        return tradingVolumeDaily;
    }

    public void setTradingVolumeDaily(String tradingVolumeDaily) {
        this.tradingVolumeDaily = tradingVolumeDaily;
    }

    public String getTotalSupply() {
        return totalSupply;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    public String getMaxSupply() {
        return maxSupply;
    }

    public void setMaxSupply(String maxSupply) {
        this.maxSupply = maxSupply;
    }

    public String getBurned() {
        return burned;
    }

    public void setBurned(String burned) {
        this.burned = burned;
    }
}
