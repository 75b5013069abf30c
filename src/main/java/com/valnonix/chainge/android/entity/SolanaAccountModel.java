/*
 * Holds one address and one key string plus a list of addresses and a string-to-string key map,
 * with plain accessors and no check that the single values, the list and the map agree.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;
import java.util.Map;

public class SolanaAccountModel extends BaseModel{
    private String address;
    private String privateKey;
    /**
     * The list and the map are kept as the references passed in and are null until set.
     */
    private List<String> addressList;
    private Map<String,String> privateKeyMap;

    public String getAddress() {
        return address;
    }

    public List<String> getAddressList() {
        return addressList;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public Map<String, String> getPrivateKeyMap() {
        return privateKeyMap;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPrivateKeyMap(Map<String, String> privateKeyMap) {
        this.privateKeyMap = privateKeyMap;
    }
}
