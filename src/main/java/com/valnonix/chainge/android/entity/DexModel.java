/*
 * Gathers the parts of one DEX-related response into a single object: total asset lists, an
 * aggregation entry and list, a futures list, pair and router entries, pair info, pool details, a
 * direct quote and time-locked assets. Every field is a reference with a plain getter and setter,
 * so each reads null until it is set. Lists are stored and returned as the same reference that was
 * passed in, not copied. No method checks that the fields agree with one another, such as whether
 * the router entries match the pair info.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class DexModel extends BaseModel {

    /**
     * 一键互兑总资产
     */
    private List<DexAssetsItem> totalAssetsList;

    /**
     * chainge holds one AggregationDexModel on its own, apart from the total list; nothing here
     * ties it to an element of that list.
     */
    private AggregationDexModel chainge;

    private List<DexOptionModel> dexFuturesList;

    private DexPairDirect dexPairDirect;

    private DexPairInfo dexPairInfo;

    private DexPoolsDetails dexPoolsDetails;

    private DirectModel direct;

    /**
     * timeLockAssets has the same element type as totalAssetsList, but the two lists are
     * independent references.
     */
    private List<DexAssetsItem> timeLockAssets;


    /**
     * Both token router fields reuse DexPairDirect, the same type as dexPairDirect, so one pair
     * shape describes the direct pair and each token's router.
     */
    private DexPairDirect tokenADexPairRouter;

    private DexPairDirect tokenBDexPairRouter;

    /**
     * 聚合兑换
     */
    private List<AggregationDexModel> total;

    public AggregationDexModel getChainge() {
        return this.chainge;
    }

    public List<DexOptionModel> getDexFuturesList() {
        return dexFuturesList;
    }

    public DexPairDirect getDexPairDirect() {
        return dexPairDirect;
    }

    public DexPairInfo getDexPairInfo() {
        return dexPairInfo;
    }

    public DexPoolsDetails getDexPoolsDetails() {
        return dexPoolsDetails;
    }

    public DirectModel getDirect() {
        return direct;
    }

    public List<DexAssetsItem> getTimeLockAssets() {
        return timeLockAssets;
    }

    public DexPairDirect getTokenADexPairRouter() {
        return tokenADexPairRouter;
    }

    public DexPairDirect getTokenBDexPairRouter() {
        return tokenBDexPairRouter;
    }

    public List<AggregationDexModel> getTotal() {
        return this.total;
    }

    public List<DexAssetsItem> getTotalAssetsList() {
        return totalAssetsList;
    }

    public void setChainge(AggregationDexModel chainge) {
        this.chainge = chainge;
    }

    public void setDexFuturesList(List<DexOptionModel> dexFuturesList) {
        this.dexFuturesList = dexFuturesList;
    }

    public void setDexPairDirect(DexPairDirect dexPairDirect) {
        this.dexPairDirect = dexPairDirect;
    }

    public void setDexPairInfo(DexPairInfo dexPairInfo) {
        this.dexPairInfo = dexPairInfo;
    }

    public void setDexPoolsDetails(DexPoolsDetails dexPoolsDetails) {
        this.dexPoolsDetails = dexPoolsDetails;
    }

    public void setDirect(DirectModel direct) {
        this.direct = direct;
    }

    public void setTimeLockAssets(List<DexAssetsItem> timeLockAssets) {
        this.timeLockAssets = timeLockAssets;
    }

    public void setTokenADexPairRouter(DexPairDirect tokenADexPairRouter) {
        this.tokenADexPairRouter = tokenADexPairRouter;
    }

    public void setTokenBDexPairRouter(DexPairDirect tokenBDexPairRouter) {
        this.tokenBDexPairRouter = tokenBDexPairRouter;
    }

    public void setTotal(List<AggregationDexModel> total) {
        this.total = total;
    }

    public void setTotalAssetsList(List<DexAssetsItem> totalAssetsList) {
        this.totalAssetsList = totalAssetsList;
    }
}
