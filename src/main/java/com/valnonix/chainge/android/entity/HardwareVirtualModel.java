/*
 * Bundles one HardwareModel and one RailoneModel with several lists: hardware entries, five lists
 * of RailoneRegionModel, friend contacts and transaction history. All getters come first and all
 * setters after, and each is a direct field read or write. Every field is null until its setter
 * runs, so callers reading a list must handle null as well as empty.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class HardwareVirtualModel extends BaseModel{
    private HardwareModel hardware;
    private List<HardwareModel> hardwareList;
    private RailoneModel railone;
    /**
     * Five fields share the RailoneRegionModel element type but are independent lists. A list set
     * into one is not visible through another unless the caller passes the same list twice.
     */
    private List<RailoneRegionModel> railoneRegion;
    private List<RailoneRegionModel> railoneRegionAmerica;
    private List<RailoneRegionModel> railoneLimitList;
    private List<RailoneRegionModel> railoneWithdrawList;
    private List<RailoneRegionModel> railoneHistoryList;
    private List<ContactKYCModel> friendList;
    private List<TransactionHistoryItemModel> transactionsHistoryList;

    public List<ContactKYCModel> getFriendList() {
        return friendList;
    }

    public List<TransactionHistoryItemModel> getTransactionsHistoryList() {
        return transactionsHistoryList;
    }

    public List<RailoneRegionModel> getRailoneWithdrawList() {
        return railoneWithdrawList;
    }

    public List<RailoneRegionModel> getRailoneLimitList() {
        return railoneLimitList;
    }

    public List<RailoneRegionModel> getRailoneRegionAmerica() {
        return railoneRegionAmerica;
    }

    public List<RailoneRegionModel> getRailoneHistoryList() {
        return railoneHistoryList;
    }

    public List<RailoneRegionModel> getRailoneRegion() {
        return railoneRegion;
    }

    public RailoneModel getRailone() {
        return railone;
    }

    public HardwareModel getHardware() {
        return hardware;
    }

    public List<HardwareModel> getHardwareList() {
        return hardwareList;
    }

    /**
     * Each setter keeps the caller's list reference, so later changes to that list appear through
     * the matching getter.
     */
    public void setFriendList(List<ContactKYCModel> friendList) {
        this.friendList = friendList;
    }

    public void setTransactionsHistoryList(List<TransactionHistoryItemModel> transactionsHistoryList) {
        this.transactionsHistoryList = transactionsHistoryList;
    }

    public void setRailoneWithdrawList(List<RailoneRegionModel> railoneWithdrawList) {
        this.railoneWithdrawList = railoneWithdrawList;
    }

    public void setRailoneLimitList(List<RailoneRegionModel> railoneLimitList) {
        this.railoneLimitList = railoneLimitList;
    }

    public void setRailoneRegionAmerica(List<RailoneRegionModel> railoneRegionAmerica) {
        this.railoneRegionAmerica = railoneRegionAmerica;
    }

    public void setRailoneHistoryList(List<RailoneRegionModel> railoneHistoryList) {
        this.railoneHistoryList = railoneHistoryList;
    }

    public void setRailoneRegion(List<RailoneRegionModel> railoneRegion) {
        this.railoneRegion = railoneRegion;
    }

    public void setRailone(RailoneModel railone) {
        this.railone = railone;
    }

    public void setHardware(HardwareModel hardware) {
        this.hardware = hardware;
    }

    public void setHardwareList(List<HardwareModel> hardwareList) {
        this.hardwareList = hardwareList;
    }
}
