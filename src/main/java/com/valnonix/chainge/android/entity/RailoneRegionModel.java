/*
 * Mutable holder for one region record: a name and its localized name, a currency, several amount
 * and reward totals, start and end times, a type code, a flag and user details. Every field is set
 * and read only through its own accessor pair, with no checks, conversions or links between
 * fields. Any consistency, such as start before end or realAmount against amount, must be kept by
 * whoever fills the object.
 */
package com.valnonix.chainge.android.entity;

public class RailoneRegionModel extends BaseModel{
    /**
     * Amounts, bills and reward totals are kept as text, so nothing is rounded or parsed here;
     * callers convert them before any arithmetic, and an unset one reads back as null.
     */
    private String accummulatedRewards;
    private String amount;
    /**
     * Primitive flag, false until set, so "never set" cannot be told apart from "false"; its
     * getter uses the is-prefix form.
     */
    private boolean backChng;
    private String chineseName;
    private String currency;
    private String dueBills;
    private String distributedRewards;
    /**
     * Primitive long, 0 until set; nothing checks it against startTime.
     */
    private long endTime;
    private String name;
    private String referralsTotalCredits;
    private long startTime;
    /**
     * Primitive int code, 0 until set, so 0 is also what an unfilled object reports; the class
     * gives the values no meaning.
     */
    private int type;
    private String realAmount;
    private String code;
    private String userName;

    public String getAccummulatedRewards() {
        return accummulatedRewards;
    }

    public String getAmount() {
        return amount;
    }

    public String getChineseName() {
        return chineseName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDueBills() {
        return dueBills;
    }

    public String getDistributedRewards() {
        return distributedRewards;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getReferralsTotalCredits() {
        return referralsTotalCredits;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public boolean isBackChng() {
        return backChng;
    }

    public void setAccummulatedRewards(String accummulatedRewards) {
        this.accummulatedRewards = accummulatedRewards;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBackChng(boolean backChng) {
        this.backChng = backChng;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDueBills(String dueBills) {
        this.dueBills = dueBills;
    }

    public void setDistributedRewards(String distributedRewards) {
        this.distributedRewards = distributedRewards;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferralsTotalCredits(String referralsTotalCredits) {
        this.referralsTotalCredits = referralsTotalCredits;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
