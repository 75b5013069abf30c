/*
 * Describes one chain's gas and address details as mutable fields. Most accessors only store and
 * return, but getChain falls back to the name when no chain was set, so callers can rely on
 * getChain even when only name was filled. The boolean flags default to false and use mismatched
 * accessor names, so getters and setters must be kept paired when renaming.
 */
package com.valnonix.chainge.android.entity;

import android.text.TextUtils;

public class ChainGas extends BaseModel {

    private String address;
    //Chain
    private String chain;
    private int decimal;
    //Chain Full Name
    private String fullName;
    //Chain Icon
    private String icon;
    private boolean isActive;
    private boolean isAvailable;
    //Gas Minimum Requirement
    private String minGas;
    //ChainName
    private String name;
    /**
     * notEnoughGas is only a stored flag. Nothing here compares value with minGas to set it.
     */
    private boolean notEnoughGas;
    //Public Key
    private String publicKey;
    //Chain Contract Address
    private String smartContractAddress;
    //Gas Symbol
    private String symbol;
    /**
     * value, like minGas, is a string, so any comparison between the two needs parsing by the
     * caller.
     */
    private String value;
    /**
     * Read by isCheck() and written by setCheck, and false until set.
     */
    private boolean isCheck;


    public String getAddress() {
        return address;
    }

    public String getChain() {
        // TextUtils.isEmpty is true for null or a zero-length string, so a null or empty chain
        // returns getName(). For example, chain "" with name "ETH" gives "ETH", and if both are
        // unset the result is null.
        return TextUtils.isEmpty(chain) ? getName() : chain;
    }

    public int getDecimal() {
        return decimal;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Read through getIsActive but written through setActive. The names differ, so both must
     * change together.
     */
    public boolean getIsActive() {
        return isActive;
    }

    /**
     * Read through getIsAvailable but written through setAvailable, the same mismatch as the
     * active flag.
     */
    public boolean getIsAvailable() {
        return isAvailable;
    }

    public String getMinGas() {
        return minGas;
    }

    public String getName() {
        return name;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getSmartContractAddress() {
        return smartContractAddress;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isNotEnoughGas() {
        return notEnoughGas;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMinGas(String minGas) {
        this.minGas = minGas;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotEnoughGas(boolean notEnoughGas) {
        this.notEnoughGas = notEnoughGas;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSmartContractAddress(String smartContractAddress) {
        this.smartContractAddress = smartContractAddress;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
