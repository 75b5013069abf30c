/*
 * Holds a user record's contact details, identifiers and a mix of int and boolean flags, each
 * behind plain accessors. The boolean flags use getIs or getHas getters, while several of their
 * setters drop the Is prefix, and isFriend has two setters that write the same field. Renaming a
 * field therefore means updating each getter and setter by hand. No field is checked against or
 * derived from another.
 */
package com.valnonix.chainge.android.entity;

/**
 * Every field is private and starts at null, 0 or false; only the setters below write them.
 */
public class UserInfo extends BaseModel {

    /**
     * aliasName
     */
    private String aliasName;
    /**
     * checkReferralCode
     */
    private int checkReferralCode;
    /**
     * email
     */
    private String email;
    /**
     * hasMarginTrading
     */
    private boolean hasMarginTrading;
    /**
     * hash
     */
    private String hash;
    /**
     * imageUrl 头像
     */
    private String imageUrl;
    /**
     * index
     */
    private String index;
    /**
     * isAssetsLimited
     */
    private boolean isAssetsLimited;
    /**
     * isBindTwitter
     */
    private int isBindTwitter;
    /**
     * isFriend
     */
    private boolean isFriend;
    /**
     * isGoogleAuth
     */
    private int isGoogleAuth;
    /**
     * isInit
     */
    private int isInit;
    /**
     * isRequestSend
     */
    private boolean isRequestSend;
    /**
     * phone
     */
    private String phone;
    /**
     * phoneCode
     */
    private String phoneCode;
    /**
     * referralCode
     */
    private String referralCode;
    /**
     * sex
     */
    private int sex;
    /**
     * userId
     */
    private int userId;
    /**
     * userName
     */
    private String userName;
    /**
     * uuid
     */
    private String uuid;

    public String getAliasName() {
        return aliasName;
    }

    public int getCheckReferralCode() {
        return checkReferralCode;
    }

    public String getEmail() {
        return email;
    }

    public boolean getHasMarginTrading() {
        return hasMarginTrading;
    }

    /**
     * hash and index are plain Strings held as given.
     */
    public String getHash() {
        return hash;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIndex() {
        return index;
    }

    /**
     * setAssetsLimited is the only writer of isAssetsLimited; there is no setIsAssetsLimited.
     */
    public boolean getIsAssetsLimited() {
        return isAssetsLimited;
    }

    /**
     * isBindTwitter, isGoogleAuth and isInit are ints, not booleans, so values other than 0 and 1
     * can be stored. This class attaches no meaning to any of them.
     */
    public int getIsBindTwitter() {
        return isBindTwitter;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public int getIsGoogleAuth() {
        return isGoogleAuth;
    }

    public int getIsInit() {
        return isInit;
    }

    public boolean getIsRequestSend() {
        return isRequestSend;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /**
     * referralCode is a String and checkReferralCode is an int. The two are stored independently
     * and never compared in this class.
     */
    public String getReferralCode() {
        return referralCode;
    }

    /**
     * sex is an int with no mapping defined here; the default is 0.
     */
    public int getSex() {
        return sex;
    }

    /**
     * userId is an int held alongside the String uuid, and neither is derived from the other.
     */
    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAssetsLimited(boolean assetsLimited) {
        isAssetsLimited = assetsLimited;
    }

    public void setCheckReferralCode(int checkReferralCode) {
        this.checkReferralCode = checkReferralCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * setFriend and setIsFriend both assign isFriend, so whichever runs last decides what
     * getIsFriend returns.
     */
    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setHasMarginTrading(boolean hasMarginTrading) {
        this.hasMarginTrading = hasMarginTrading;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsBindTwitter(int isBindTwitter) {
        this.isBindTwitter = isBindTwitter;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsGoogleAuth(int isGoogleAuth) {
        this.isGoogleAuth = isGoogleAuth;
    }

    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }


    /**
     * This is the only writer of isRequestSend, which getIsRequestSend reads back.
     */
    public void setRequestSend(boolean requestSend) {
        isRequestSend = requestSend;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
