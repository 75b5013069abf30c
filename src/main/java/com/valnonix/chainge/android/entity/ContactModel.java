/*
 * A contact record holding names, an image link, an amount as text, an id, a status and the counts
 * cancelled, completed, inProgress and total. Every accessor reads or writes one field with no
 * checks or derived values, so ints read 0 and strings null until set.
 */
package com.valnonix.chainge.android.entity;

public class ContactModel extends BaseModel {
    private String aliasName;
    /**
     * A String, so this class neither parses nor rounds it; a value such as "0.10" keeps its
     * trailing zero.
     */
    private String amount;
    private int cancelled;
    private int completed;
    /**
     * Kept as given; its format is not checked here.
     */
    private String friendUuid;
    private String imageUrl;
    private int id;
    private int inProgress;
    private int status;
    /**
     * Stored on its own, not summed from cancelled, completed and inProgress; nothing here keeps
     * them in step.
     */
    private int total;
    private String userName;

    public String getAliasName() {
        return aliasName;
    }

    public String getAmount() {
        return amount;
    }

    public int getCancelled() {
        return cancelled;
    }

    public int getCompleted() {
        return completed;
    }

    public String getFriendUuid() {
        return friendUuid;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getInProgress() {
        return inProgress;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public String getUserName() {
        return userName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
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

    public void setFriendUuid(String friendUuid) {
        this.friendUuid = friendUuid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInProgress(int inProgress) {
        this.inProgress = inProgress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
