/*
 * Holds a binding flag, a points total, a waiting-list count, a path, a url and a uuid, with one
 * getter and one setter per field and no logic.
 */
package com.valnonix.chainge.android.entity;

public class User extends BaseModel {
    /**
     * isBind
     */
    private int isBind;
    /**
     * path
     */
    private String path;
    /**
     * totalPoints
     */
    private int totalPoints;
    /**
     * url
     */
    private String url;
    /**
     * uuid
     */
    private String uuid;
    /**
     * waitingListNum
     */
    private int waitingListNum;

    /**
     * isBind is an int rather than a boolean, so any int can be stored. This class gives no
     * meaning to any value beyond the default 0.
     */
    public int getIsBind() {
        return isBind;
    }

    public String getPath() {
        return path;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Stored as given; nothing here rejects negative counts.
     */
    public int getWaitingListNum() {
        return waitingListNum;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWaitingListNum(int waitingListNum) {
        this.waitingListNum = waitingListNum;
    }


}
