package com.valnonix.chainge.android.entity;

/**
 * Holds one summary record of string figures, an index, a title and a hideAsset flag, each read
 * and written through plain accessors with no parsing or checks.
 */
public class TotalWealthModel extends BaseModel {
    private String apy;
    private String circulationCHGN;
    private String claimedBe;
    private String claimedCHNG;
    /**
     * hideAsset is the only boolean here and reads false until set.
     */
    private boolean hideAsset;
    private int index;
    private String title;
    /**
     * TotalContacts and TotalUsers start with a capital letter, unlike the other fields, but their
     * accessors still use the usual getTotalContacts and setTotalContacts form.
     */
    private String TotalContacts;
    private String TotalUsers;
    private String usdValue;

    public String getApy() {
        return apy;
    }

    public String getCirculationCHGN() {
        return circulationCHGN;
    }

    public String getClaimedBe() {
        return claimedBe;
    }

    public String getClaimedCHNG() {
        return claimedCHNG;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalContacts() {
        return TotalContacts;
    }

    public String getTotalUsers() {
        return TotalUsers;
    }

    public String getUsdValue() {
        return usdValue;
    }

    public boolean isHideAsset() {
        return hideAsset;
    }

    public void setApy(String apy) {
        this.apy = apy;
    }

    public void setCirculationCHGN(String circulationCHGN) {
        this.circulationCHGN = circulationCHGN;
    }

    public void setClaimedBe(String claimedBe) {
        this.claimedBe = claimedBe;
    }

    public void setClaimedCHNG(String claimedCHNG) {
        this.claimedCHNG = claimedCHNG;
    }

    public void setHideAsset(boolean hideAsset) {
        this.hideAsset = hideAsset;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalContacts(String totalContacts) {
        // No this. prefix is needed because Java names are case sensitive, so the parameter
        // totalContacts does not hide the field TotalContacts.
        TotalContacts = totalContacts;
    }

    public void setTotalUsers(String totalUsers) {
        // Same pattern as setTotalContacts, with totalUsers and TotalUsers being distinct names.
        TotalUsers = totalUsers;
    }

    public void setUsdValue(String usdValue) {
        this.usdValue = usdValue;
    }
}
