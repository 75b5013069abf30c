/*
 * Describes one chart: a symbol, range strings, summary figures and two lists of ChartDetailModel
 * entries. Accessors only store and return values, and nothing computes high, low, price or rate
 * from the lists.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class ChartInfoModel extends BaseModel {
    /**
     * chartDetails and prices share an element type but are separate lists, each null until set.
     * Filling one leaves the other untouched.
     */
    private List<ChartDetailModel> chartDetails;
    /**
     * chartType, sourceType and timeType are plain ints with no constants or checks here, and read
     * 0 when unset.
     */
    private int chartType;
    /**
     * start and end are strings, and nothing here parses or orders them.
     */
    private String end;
    private String high;
    private String low;
    private String price;
    private List<ChartDetailModel> prices;
    /**
     * rate is a double while high, low and price are strings, so combining them requires parsing
     * the strings first.
     */
    private double rate;
    private int sourceType;
    private String start;
    private String symbol;
    private int timeType;

    public List<ChartDetailModel> getChartDetails() {
        return chartDetails;
    }

    public int getChartType() {
        return chartType;
    }

    public String getEnd() {
        return end;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getPrice() {
        return price;
    }

    public List<ChartDetailModel> getPrices() {
        return prices;
    }

    public double getRate() {
        return rate;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStart() {
        return start;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setChartDetails(List<ChartDetailModel> chartDetails) {
        this.chartDetails = chartDetails;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrices(List<ChartDetailModel> prices) {
        this.prices = prices;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
