/*
 * Holds one leaderboard row for a trader. It covers identity fields such as userName, address and
 * imageUrl, position figures like size, collateral, averagePrice and realisedPnl, and summary
 * figures like totalPnl, volume and avgLeverage, plus integer win and loss counts. Apart from win
 * and loss every value is a String, stored and returned unchanged by its setter and getter with no
 * parsing or checks.
 */
package com.valnonix.chainge.android.entity;

/**
 * Relies on the implicit no-argument constructor, so unset strings are null and win and loss start
 * at 0.
 */
public class GMXLeaderboardModel extends BaseModel {

    private String type;
    private String url;
    private String averagePrice;
    private String delta;
    private String collateral;
    /**
     * Text, not a boolean, like hasRealisedProfit below, so any check on it compares strings.
     */
    private String hasProfit;
    private String hasRealisedProfit;
    /**
     * Kept as text with no unit or format imposed here.
     */
    private String lastIncreasedTime;
    private String realisedPnl;
    private String size;
    private String entryFundingRate;
    private String totalPnl;
    private String volume;
    /**
     * roi1 and roi2 are two independent strings with nothing here relating one to the other; the
     * same holds for trader1 and trader2 and for leverage1 and leverage2.
     */
    private String roi1;
    private String roi2;
    private String entry;
    /**
     * entry and entrySvg are stored separately; setting one leaves the other unchanged.
     */
    private String entrySvg;
    private String trader1;
    private String trader2;
    /**
     * avgLeverage is not computed from leverage1 and leverage2; each is set on its own.
     */
    private String avgLeverage;
    private String leverage1;
    private String leverage2;
    private String userName;
    private String address;
    /**
     * win and loss are plain counts with no ratio kept here. A caller computing win / (win +
     * loss), for example 3 / (3 + 1) = 0.75, must handle both being 0.
     */
    private int win;
    private int loss;
    private String imageUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getCollateral() {
        return collateral;
    }

    public void setCollateral(String collateral) {
        this.collateral = collateral;
    }

    public String getHasProfit() {
        return hasProfit;
    }

    public void setHasProfit(String hasProfit) {
        this.hasProfit = hasProfit;
    }

    public String getHasRealisedProfit() {
        return hasRealisedProfit;
    }

    public void setHasRealisedProfit(String hasRealisedProfit) {
        this.hasRealisedProfit = hasRealisedProfit;
    }

    public String getLastIncreasedTime() {
        return lastIncreasedTime;
    }

    public void setLastIncreasedTime(String lastIncreasedTime) {
        this.lastIncreasedTime = lastIncreasedTime;
    }

    public String getRealisedPnl() {
        return realisedPnl;
    }

    public void setRealisedPnl(String realisedPnl) {
        this.realisedPnl = realisedPnl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getEntryFundingRate() {
        return entryFundingRate;
    }

    public void setEntryFundingRate(String entryFundingRate) {
        this.entryFundingRate = entryFundingRate;
    }

    public String getTotalPnl() {
        return totalPnl;
    }

    public void setTotalPnl(String totalPnl) {
        this.totalPnl = totalPnl;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getRoi1() {
        return roi1;
    }

    public void setRoi1(String roi1) {
        this.roi1 = roi1;
    }

    public String getRoi2() {
        return roi2;
    }

    public void setRoi2(String roi2) {
        this.roi2 = roi2;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getEntrySvg() {
        return entrySvg;
    }

    public void setEntrySvg(String entrySvg) {
        this.entrySvg = entrySvg;
    }

    public String getTrader1() {
        return trader1;
    }

    public void setTrader1(String trader1) {
        this.trader1 = trader1;
    }

    public String getTrader2() {
        return trader2;
    }

    public void setTrader2(String trader2) {
        this.trader2 = trader2;
    }

    public String getAvgLeverage() {
        return avgLeverage;
    }

    public void setAvgLeverage(String avgLeverage) {
        this.avgLeverage = avgLeverage;
    }

    public String getLeverage1() {
        return leverage1;
    }

    public void setLeverage1(String leverage1) {
        this.leverage1 = leverage1;
    }

    public String getLeverage2() {
        return leverage2;
    }

    public void setLeverage2(String leverage2) {
        this.leverage2 = leverage2;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLoss() {
        return loss;
    }

    /**
     * Accepts any int, negative included; nothing here bounds it.
     */
    public void setLoss(int loss) {
        this.loss = loss;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
