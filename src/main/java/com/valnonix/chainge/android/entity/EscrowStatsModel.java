/*
 * Holds escrow counts by stage, a user count and an amount, all set and read through plain
 * accessors with no logic.
 */
package com.valnonix.chainge.android.entity;

/**
 * Escrow statistics
 */

public class EscrowStatsModel extends BaseModel {

    /**
     * total is stored on its own and is not derived from the four stage counts. Nothing here makes
     * total equal initiated + inProgress + completed + cancelled, so a total of 10 with stages 2,
     * 3, 4 and 0 is accepted as it is.
     */
    private int total;
    private int initiated;
    private int inProgress;
    private int completed;
    private int cancelled;
    private int userCount;
    /**
     * amount is text, unlike the int counts. It is therefore not limited to the int range and gets
     * no numeric check.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public int getCancelled() {
        return cancelled;
    }

    public int getCompleted() {
        return completed;
    }

    public int getInProgress() {
        return inProgress;
    }

    public int getInitiated() {
        return initiated;
    }

    public int getTotal() {
        return total;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCancelled(int cancelled) {
        this.cancelled = cancelled;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setInProgress(int inProgress) {
        this.inProgress = inProgress;
    }

    public void setInitiated(int initiated) {
        this.initiated = initiated;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
