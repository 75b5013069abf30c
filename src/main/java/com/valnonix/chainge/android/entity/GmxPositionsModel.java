/*
 * Groups a list of FundingRatesModel position entries with three string-keyed maps of
 * FundingRatesModel values for market prices, funding rates and available liquidity, plus two pool
 * totals kept as text. Each setter stores the given list or map reference itself, so later changes
 * by the holder of that collection show through the getter.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;
import java.util.Map;

public class GmxPositionsModel extends BaseModel {

    private String gmxTotalTokenWeights;
    private String gmxUsdgTotalSupply;
    /**
     * Unset collections stay null, so a caller iterating the list or a map has to check for null
     * first.
     */
    private List<FundingRatesModel> list;
    /**
     * The three maps share a value type but are separate, so an entry under one key in one map
     * implies nothing about the others.
     */
    private Map<String, FundingRatesModel> gmxMarketPriceList;
    private Map<String, FundingRatesModel> gmxFundingRatesList;
    private Map<String, FundingRatesModel> gmxAvailableLiquidityList;

    public Map<String, FundingRatesModel> getGmxAvailableLiquidityList() {
        return gmxAvailableLiquidityList;
    }

    public void setGmxAvailableLiquidityList(Map<String, FundingRatesModel> gmxAvailableLiquidityList) {
        this.gmxAvailableLiquidityList = gmxAvailableLiquidityList;
    }

    public String getGmxTotalTokenWeights() {
        return gmxTotalTokenWeights;
    }

    public void setGmxTotalTokenWeights(String gmxTotalTokenWeights) {
        this.gmxTotalTokenWeights = gmxTotalTokenWeights;
    }

    public String getGmxUsdgTotalSupply() {
        return gmxUsdgTotalSupply;
    }

    public void setGmxUsdgTotalSupply(String gmxUsdgTotalSupply) {
        this.gmxUsdgTotalSupply = gmxUsdgTotalSupply;
    }

    public List<FundingRatesModel> getList() {
        return list;
    }

    public void setList(List<FundingRatesModel> list) {
        this.list = list;
    }

    public Map<String, FundingRatesModel> getGmxMarketPriceList() {
        return gmxMarketPriceList;
    }

    public void setGmxMarketPriceList(Map<String, FundingRatesModel> gmxMarketPriceList) {
        this.gmxMarketPriceList = gmxMarketPriceList;
    }

    public Map<String, FundingRatesModel> getGmxFundingRatesList() {
        return gmxFundingRatesList;
    }

    public void setGmxFundingRatesList(Map<String, FundingRatesModel> gmxFundingRatesList) {
        this.gmxFundingRatesList = gmxFundingRatesList;
    }
}
