/*
 * Mutable record of one staking entry: amount, vXCHNGAmount, duration, stake and unlock times, and
 * days left, all strings through plain accessors.
 */
package com.valnonix.chainge.android.entity;

public class StakeItemModel extends BaseModel {
    private String amount;
    private String vXCHNGAmount;
    private String duration;
    private String stakeTime;
    /**
     * The times and leftDays are text, and the class computes none of them from the others, so
     * leftDays is not kept in step with unlockTime here.
     */
    private String unlockTime;
    private String leftDays;

    public String getAmount() {
        return amount;
    }

    public String getDuration() {
        return duration;
    }

    public String getLeftDays() {
        return leftDays;
    }

    public String getStakeTime() {
        return stakeTime;
    }

    public String getUnlockTime() {
        return unlockTime;
    }

    /**
     * Accessor names keep the field's lowercase first letter, giving getvXCHNGAmount and
     * setvXCHNGAmount rather than a capitalized form.
     */
    public String getvXCHNGAmount() {
        return vXCHNGAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLeftDays(String leftDays) {
        this.leftDays = leftDays;
    }

    public void setStakeTime(String stakeTime) {
        this.stakeTime = stakeTime;
    }

    public void setUnlockTime(String unlockTime) {
        this.unlockTime = unlockTime;
    }

    public void setvXCHNGAmount(String vXCHNGAmount) {
        this.vXCHNGAmount = vXCHNGAmount;
    }
}
