/*
 * Holds data for TVL and volume charts: current TVL text, a current time, min and max bounds for
 * TVL and volume, rate and total strings, and two lists of ChartLineModel points. Nothing computes
 * the bounds from the lists. If the lists change, maxTVL, minTVL, maxVolume and minVolume keep
 * their old values until the caller sets them again.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class BankChartLineModel extends BaseModel {
    /**
     * currentTVL is a String while maxTVL and minTVL are longs. Comparing the current value to the
     * bounds means parsing it first, and the bounds hold no fractional part.
     */
    private String currentTVL;
    /**
     * currentTime is a long with no unit applied here, and it reads 0 when unset.
     */
    private long currentTime;
    /**
     * This class never checks that min ≤ max. For example, setMinTVL(500) and setMaxTVL(100) are
     * both accepted as given.
     */
    private long maxTVL;
    private long maxVolume;
    private long minTVL;
    private long minVolume;
    private String rateTVL;
    private String rateVolume;
    private String totalVolume;
    /**
     * tvlList and volumeList are stored and returned by reference and start as null. Chart code
     * must check for null before iterating.
     */
    private List<ChartLineModel> tvlList;
    private List<ChartLineModel> volumeList;

    public String getCurrentTVL() {
        return currentTVL;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getMaxTVL() {
        return maxTVL;
    }

    public long getMaxVolume() {
        return maxVolume;
    }

    public long getMinTVL() {
        return minTVL;
    }

    public long getMinVolume() {
        return minVolume;
    }

    public String getRateTVL() {
        return rateTVL;
    }

    public String getRateVolume() {
        return rateVolume;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public List<ChartLineModel> getTvlList() {
        return tvlList;
    }

    public List<ChartLineModel> getVolumeList() {
        return volumeList;
    }

    public void setCurrentTVL(String currentTVL) {
        this.currentTVL = currentTVL;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setMaxTVL(long maxTVL) {
        this.maxTVL = maxTVL;
    }

    public void setMaxVolume(long maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void setMinTVL(long minTVL) {
        this.minTVL = minTVL;
    }

    public void setMinVolume(long minVolume) {
        this.minVolume = minVolume;
    }

    public void setRateTVL(String rateTVL) {
        this.rateTVL = rateTVL;
    }

    public void setRateVolume(String rateVolume) {
        this.rateVolume = rateVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public void setTvlList(List<ChartLineModel> tvlList) {
        this.tvlList = tvlList;
    }

    public void setVolumeList(List<ChartLineModel> volumeList) {
        this.volumeList = volumeList;
    }
}
