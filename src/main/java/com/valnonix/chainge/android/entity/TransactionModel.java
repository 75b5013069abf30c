/*
 * Holds one transaction record as plain fields, each with a getter and setter. getUserName is the
 * one method with logic: it picks a display name from either the unprefixed name fields or the
 * to-prefixed ones, depending on transactionType. Amounts and gas price are kept as Strings, while
 * usdValue and exchangeRate are doubles, and the class converts none of them. Nothing is checked,
 * so any field may be null or zero until its setter runs.
 */
package com.valnonix.chainge.android.entity;

import android.text.TextUtils;

/**
 * Every field is private and starts at its Java default (null, 0 or 0.0), and only its own setter
 * changes it. A getter called before the matching setter therefore returns that default.
 */
public class TransactionModel extends BaseModel {
    /**
     * chain
     */
    private String chain;
    /**
     * chainFullName
     */
    private String chainFullName;
    /**
     * chainIconUrl
     */
    private String chainIconUrl;
    /**
     * createTimestamp
     */
    private long createTimestamp;
    /**
     * decimal
     */
    private int decimal;
    /**
     * exchangeRate
     */
    private double exchangeRate;
    /**
     * firstName
     */
    private String firstName;
    /**
     * from
     */
    private String from;
    /**
     * gasLimit
     */
    private int gasLimit;
    /**
     * gasPrice
     */
    private String gasPrice;
    /**
     * gasUsed
     */
    private int gasUsed;
    /**
     * hash
     */
    private String hash;
    /**
     * id
     */
    private int id;
    /**
     * imgUrl
     */
    private String imgUrl;
    /**
     * lastName
     */
    private String lastName;
    /**
     * nickName
     */
    private String nickName;
    /**
     * remark
     */
    private String remark;
    /**
     * status
     */
    private int status;
    /**
     * symbol
     */
    private String symbol;
    /**
     * symbolFullName
     */
    private String symbolFullName;
    /**
     * symbolIconUrl
     */
    private String symbolIconUrl;
    /**
     * to
     */
    private String to;
    /**
     * toFirstName
     */
    private String toFirstName;
    /**
     * toImgUrl
     */
    private String toImgUrl;
    /**
     * toLastName
     */
    private String toLastName;
    /**
     * toNickName
     */
    private String toNickName;
    /**
     * toUserId
     */
    private int toUserId;
    /**
     * transactionType
     */
    private int transactionType;
    /**
     * type
     */
    private int type;
    /**
     * usdValue
     */
    private double usdValue;
    /**
     * userId
     */
    private int userId;
    /**
     * value
     */
    private String value;

    /**
     * Builds the name in two steps: it chooses a field group by transactionType, then prefers the
     * joined full name over the nickname. Example: transactionType 1, toFirstName "Ana" and
     * toLastName "Li" give "Ana Li"; if toLastName is null or "" it returns toNickName instead.
     * With 0 or any other value, the same test runs on firstName and lastName and falls back to
     * nickName. The result is null when the chosen nickname was never set.
     */
    public String getUserName() {
        // Only the exact value 1 selects the to-prefixed fields. Every other value, including the
        // default 0, takes the else branch.
        if (transactionType == 1) {
            // TextUtils.isEmpty treats null and "" alike, so both parts must be non-empty to be
            // joined. A whitespace-only part such as " " still counts as present and is joined as
            // it is.
            if (!TextUtils.isEmpty(toFirstName) && !TextUtils.isEmpty(toLastName)) {
                // A single space separates the parts and nothing is trimmed, so stray spaces in
                // either field appear in the result.
                return toFirstName + " " + toLastName;
            } else {
                // Reached when either part is missing, even if the other is set. toNickName is
                // returned unchecked and may be null or empty.
                return toNickName;
            }
        } else {
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                return firstName + " " + lastName;
            } else {
                // Same fallback as the other branch: nickName is returned with no null or empty
                // check.
                return nickName;
            }
        }
    }

    public String getChain() {
        return chain;
    }

    public String getChainFullName() {
        return chainFullName;
    }

    public String getChainIconUrl() {
        return chainIconUrl;
    }

    /**
     * The long is held as given; this class neither converts it nor names a unit.
     */
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public int getDecimal() {
        return decimal;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFrom() {
        return from;
    }

    public int getGasLimit() {
        return gasLimit;
    }

    /**
     * Returned as a String, unlike gasLimit and gasUsed, which are ints; nothing is parsed here.
     */
    public String getGasPrice() {
        return gasPrice;
    }

    public int getGasUsed() {
        return gasUsed;
    }

    public String getHash() {
        return hash;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolFullName() {
        return symbolFullName;
    }

    public String getSymbolIconUrl() {
        return symbolIconUrl;
    }

    public String getTo() {
        return to;
    }

    public String getToFirstName() {
        return toFirstName;
    }

    public String getToImgUrl() {
        return toImgUrl;
    }

    public String getToLastName() {
        return toLastName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public int getToUserId() {
        return toUserId;
    }

    /**
     * This is the value getUserName compares against 1 to decide which name fields it reads.
     */
    public int getTransactionType() {
        return transactionType;
    }

    public int getType() {
        return type;
    }

    public double getUsdValue() {
        return usdValue;
    }

    public int getUserId() {
        return userId;
    }

    public String getValue() {
        return value;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setChainFullName(String chainFullName) {
        this.chainFullName = chainFullName;
    }

    public void setChainIconUrl(String chainIconUrl) {
        this.chainIconUrl = chainIconUrl;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setGasLimit(int gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setGasUsed(int gasUsed) {
        this.gasUsed = gasUsed;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolFullName(String symbolFullName) {
        this.symbolFullName = symbolFullName;
    }

    public void setSymbolIconUrl(String symbolIconUrl) {
        this.symbolIconUrl = symbolIconUrl;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToFirstName(String toFirstName) {
        this.toFirstName = toFirstName;
    }

    public void setToImgUrl(String toImgUrl) {
        this.toImgUrl = toImgUrl;
    }

    public void setToLastName(String toLastName) {
        this.toLastName = toLastName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * Changing this after the names are set switches which group the next getUserName call reads.
     * No name field is copied or cleared.
     */
    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsdValue(double usdValue) {
        this.usdValue = usdValue;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
