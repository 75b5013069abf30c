/*
 * Carries wallet values as one flat set of fields: key material strings, addresses, chain and
 * symbol, an amount, a hex payload, a hash, and lists of strings and WalletModel entries. Each
 * accessor is a plain field read or write. Nothing is derived, checked or cleared, so which fields
 * hold values depends entirely on the caller. The ints read 0 and the boolean reads false until
 * they are set.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class HDWalletModel extends BaseModel {
    /**
     * secretKey and keyStore are ordinary String fields. They keep their value until overwritten,
     * and this class never clears them.
     */
    private String secretKey;
    /**
     * list holds raw strings and addressList holds WalletModel objects. The two are independent,
     * and nothing keeps them the same length or order.
     */
    private List<String> list;
    private List<WalletModel>addressList;
    private String address;
    private String chain;
    private String secretType;
    private boolean confirm;
    /**
     * amount stays a String and decimal stays an int; no method here relates the two.
     */
    private String amount;
    private String hex;
    private String value;
    private String toAddress;
    /**
     * version and type are bare ints with no defined values here, so 0 means either unset or
     * explicitly set to 0.
     */
    private int version;
    private int type;
    private int decimal;
    private String remark;
    private String hash;
    private String keyStore;
    private String symbol;
    private String referralCode;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getSecretType() {
        return secretType;
    }

    public void setSecretType(String secretType) {
        this.secretType = secretType;
    }

    /**
     * Boolean bean naming means this is exposed as the property "confirm".
     */
    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getList.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKeyStore() {
        return keyStore;
    }

    public void setKeyStore(String keyStore) {
        this.keyStore = keyStore;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public List<WalletModel> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<WalletModel> addressList) {
        this.addressList = addressList;
    }
}
