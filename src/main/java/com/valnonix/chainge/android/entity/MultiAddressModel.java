/*
 * Holds one entry: a wallet name, an address, a list of keystore strings, a long creation time,
 * and int type and status codes. All accessors read or write fields directly. The numeric fields
 * start at 0 and the others start at null.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class MultiAddressModel extends BaseModel {
    private List<String> keyStoreList;
    private String walletName;
    private String address;
    /**
     * createTime is a long with no unit fixed here, and the class does no conversion.
     */
    private long createTime;
    private int type;
    private int status;

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<String> getKeyStoreList() {
        return keyStoreList;
    }

    public void setKeyStoreList(List<String> keyStoreList) {
        this.keyStoreList = keyStoreList;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
