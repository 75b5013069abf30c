/*
 * Holds one device's identity, description, network address, memory size, versions, login time,
 * user name and a using flag. The only logic is in getDeviceID, which falls back to id so that
 * callers get an identifier from either field.
 */
package com.valnonix.chainge.android.entity;

import android.text.TextUtils;

public class Device extends BaseModel {

    private String deviceID;
    private String deviceName;
    private String deviceTitle;
    private String deviceVersion;
    private String id;
    private long loginTime;
    private String memorySize;
    private String networkIp;
    private String systemVersion;
    private String userName;

    private boolean using;

    /**
     * TextUtils.isEmpty is true for null or a zero-length string. With deviceID "" and id "abc",
     * this returns "abc". A deviceID of " " is not empty and is returned as-is. If deviceID is
     * empty and id is null, the result is null.
     */
    public String getDeviceID() {

        return TextUtils.isEmpty(deviceID) ? id : deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getId() {
        return id;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getMemorySize() {
        return memorySize;
    }

    public String getNetworkIp() {
        return networkIp;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isUsing() {
        return using;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * setId also changes what getDeviceID returns whenever deviceID is empty, while getId always
     * returns id unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMemorySize(String memorySize) {
        this.memorySize = memorySize;
    }

    public void setNetworkIp(String networkIp) {
        this.networkIp = networkIp;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }
}
