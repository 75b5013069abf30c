/*
 * Describes one deposit: its amount and symbol, a list of WealthAssets, interest and reward
 * figures, a reward list, and maturity information. The amounts are Strings, so totals across
 * depositAssets or rewardList are not computed here. Maturity appears three ways: depositEndingOn
 * (a long), maturityDate and maturityDateString. Each is set separately, and nothing keeps them
 * consistent.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class DepositAssets extends BaseModel {
    private String amount;
    private List<WealthAssets> depositAssets;
    /**
     * depositEndingOn is the only long field and defaults to 0 when unset. A caller that formats
     * it as a time gets the zero value, not null.
     */
    private long depositEndingOn;
    private String interestAmount;
    private String maturityDate;
    private String maturityDateString;
    private String rewardAmount;
    private String rewardIcon;
    /**
     * rewardList holds RewardsModel entries and is separate from the single rewardAmount,
     * rewardIcon and rewardSymbol strings. Setting the list does not update those fields.
     */
    private List<RewardsModel> rewardList;
    private String rewardSymbol;
    private String symbol;

    public String getAmount() {
        return amount;
    }

    public List<WealthAssets> getDepositAssets() {
        return depositAssets;
    }

    public long getDepositEndingOn() {
        return depositEndingOn;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getMaturityDateString() {
        return maturityDateString;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    public List<RewardsModel> getRewardList() {
        return rewardList;
    }

    public String getRewardSymbol() {
        return rewardSymbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDepositAssets(List<WealthAssets> depositAssets) {
        this.depositAssets = depositAssets;
    }

    public void setDepositEndingOn(long depositEndingOn) {
        this.depositEndingOn = depositEndingOn;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public void setMaturityDateString(String maturityDateString) {
        this.maturityDateString = maturityDateString;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }

    public void setRewardList(List<RewardsModel> rewardList) {
        this.rewardList = rewardList;
    }

    public void setRewardSymbol(String rewardSymbol) {
        this.rewardSymbol = rewardSymbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
