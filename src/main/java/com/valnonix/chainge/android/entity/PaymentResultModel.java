/*
 * Carries an amount, the hash of a first task, an int order id and a reward amount, icon and
 * symbol. Each is stored and returned exactly as given, through plain getters and setters.
 */
package com.valnonix.chainge.android.entity;

public class PaymentResultModel extends BaseModel {
    private String amount;
    private String firstTaskHash;
    /**
     * orderId is an int while the amounts are text. An unset orderId reads 0, which cannot be told
     * apart from a real 0.
     */
    private int orderId;
    /**
     * rewardAmount, rewardIcon and rewardSymbol have the same names and String type as fields in
     * OrderDataModel. Copying between the two classes is a direct field-for-field transfer with no
     * conversion.
     */
    private String rewardAmount;
    private String rewardIcon;
    private String rewardSymbol;

    public String getAmount() {
        return amount;
    }

    public String getFirstTaskHash() {
        return firstTaskHash;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    public String getRewardSymbol() {
        return rewardSymbol;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFirstTaskHash(String firstTaskHash) {
        this.firstTaskHash = firstTaskHash;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }

    public void setRewardSymbol(String rewardSymbol) {
        this.rewardSymbol = rewardSymbol;
    }
}
