/*
 * Holds the details of one card: limits and balances, billing and due dates, number, network,
 * holder names, CVV, expiry, currency type, pre-authorized amount, a status code and a
 * virtual-card flag. Every amount and date is a String, so this class does no parsing, formatting
 * or comparison. For example, availableAmount is never checked against availableAmountMin or
 * amountLimit here. Each getter returns the stored value as-is, with null for anything never set.
 */
package com.valnonix.chainge.android.entity;

public class CreditCardModel extends BaseModel {

    private String amountLimit;
    private String availableAmount;
    private String availableAmountMin;
    /**
     * billingDate, dueDate and expire are text. Their format is whatever the setter received, and
     * no date arithmetic happens here.
     */
    private String billingDate;
    private String cardNetwork;
    /**
     * cardNo and cardNumber are two separate fields with their own accessors; setting one leaves
     * the other unchanged.
     */
    private String cardNo;
    private String cardNumber;
    private String currencyType;
    private String cvv;
    private String dueBills;
    private String dueDate;
    private String expire;
    private String firstName;
    private String lastName;
    /**
     * preAuthorizeAmount is stored apart from availableAmount; nothing here subtracts one from the
     * other.
     */
    private String preAuthorizeAmount;
    /**
     * railoneStatus is an int defaulting to 0, so an unset status cannot be told apart from a
     * received 0.
     */
    private int railoneStatus;
    /**
     * virtualCard defaults to false and is read through isVirtualCard.
     */
    private boolean virtualCard;

    public String getAmountLimit() {
        return amountLimit;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getAvailableAmountMin() {
        return availableAmountMin;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public String getCardNetwork() {
        return cardNetwork;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getCvv() {
        return cvv;
    }

    public String getDueBills() {
        return dueBills;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getExpire() {
        return expire;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPreAuthorizeAmount() {
        return preAuthorizeAmount;
    }

    public int getRailoneStatus() {
        return railoneStatus;
    }

    public boolean isVirtualCard() {
        return virtualCard;
    }

    public void setAmountLimit(String amountLimit) {
        this.amountLimit = amountLimit;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setAvailableAmountMin(String availableAmountMin) {
        this.availableAmountMin = availableAmountMin;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public void setCardNetwork(String cardNetwork) {
        this.cardNetwork = cardNetwork;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDueBills(String dueBills) {
        this.dueBills = dueBills;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPreAuthorizeAmount(String preAuthorizeAmount) {
        this.preAuthorizeAmount = preAuthorizeAmount;
    }

    public void setRailoneStatus(int railoneStatus) {
        this.railoneStatus = railoneStatus;
    }

    public void setVirtualCard(boolean virtualCard) {
        this.virtualCard = virtualCard;
    }
}
