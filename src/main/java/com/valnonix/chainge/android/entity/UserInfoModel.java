/*
 * Bundles a header token, a key store string, three UserAddress objects, a list of WalletModel
 * entries, and nested User, UserInfo and Wallet objects. Accessors hand out and store these
 * references directly, so a change made through a returned object is seen by every holder of this
 * one.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class UserInfoModel extends BaseModel {

    /**
     * headerToken
     */
    private String headerToken;
    /**
     * isAssetsLimited
     */
    private boolean isAssetsLimited;
    /**
     * keyStore
     */
    private String keyStore;
    /**
     * nexaUserAddress
     */
    private UserAddress nexaUserAddress;
    /**
     * solanaUserAddress
     */
    private UserAddress solanaUserAddress;
    /**
     * type
     */
    private int type;
    /**
     * user
     */
    private User user;
    /**
     * userAddress
     */
    private UserAddress userAddress;
    /**
     * userAddressList
     */
    private List<WalletModel> userAddressList;
    /**
     * userInfo
     */
    private UserInfo userInfo;
    /**
     * wallet
     */
    private Wallet wallet;

    public String getHeaderToken() {
        return headerToken;
    }

    /**
     * This isAssetsLimited is separate from the field of the same name in UserInfo. Nothing here
     * copies one into the other, so the two can differ.
     */
    public boolean getIsAssetsLimited() {
        return isAssetsLimited;
    }

    /**
     * keyStore is stored and returned exactly as passed in; this class does not parse it.
     */
    public String getKeyStore() {
        return keyStore;
    }

    /**
     * nexaUserAddress, solanaUserAddress and userAddress are three independent UserAddress slots,
     * each null until its own setter runs.
     */
    public UserAddress getNexaUserAddress() {
        return nexaUserAddress;
    }

    public UserAddress getSolanaUserAddress() {
        return solanaUserAddress;
    }

    public int getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public List<WalletModel> getUserAddressList() {
        return userAddressList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Wallet getWallet() {
        return wallet;
    }
    /**
     * This is the only writer of isAssetsLimited in this class; getIsAssetsLimited reads it.
     */
    public void setAssetsLimited(boolean assetsLimited) {
        isAssetsLimited = assetsLimited;
    }

    public void setHeaderToken(String headerToken) {
        this.headerToken = headerToken;
    }

    public void setKeyStore(String keyStore) {
        this.keyStore = keyStore;
    }

    public void setNexaUserAddress(UserAddress nexaUserAddress) {
        this.nexaUserAddress = nexaUserAddress;
    }

    public void setSolanaUserAddress(UserAddress solanaUserAddress) {
        this.solanaUserAddress = solanaUserAddress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserAddressList(List<WalletModel> userAddressList) {
        this.userAddressList = userAddressList;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

}
