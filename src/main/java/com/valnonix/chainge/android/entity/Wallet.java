/*
 * Holds one wallet entry as a plain mutable bean. Each private field has a matching getter and
 * setter that stores or returns it with no checks, conversion or defaults beyond Java's 0, 0.0 and
 * null. Amount-like data comes in three types: usdValue is a BigDecimal, value is a String and
 * exchangeRate is a double, so callers must convert between them. The isToken, isShow and isMain
 * flags are ints rather than booleans, so their meaning rests on the integer codes the caller
 * stores.
 */
package com.valnonix.chainge.android.entity;

import java.math.BigDecimal;

/**
 * 钱包列表实体
 */
public class Wallet extends BaseModel {

    private int id;
    private int rank;
    /**
     * The field name starts upper-case while its accessors are getStatusCode/setStatusCode. A
     * mapper that reads field names sees "StatusCode", and one that reads accessors sees
     * "statusCode", so renaming either side can change what gets filled.
     */
    private int StatusCode;
    private int userId;
    private String chain;
    /**
     * Any int is accepted here, including negative values, and the setters do not compare it
     * against value or usdValue.
     */
    private int decimal;
    private String symbol;
    private String publicKey;
    private String address;
    /**
     * Stays null until set, so arithmetic on the returned BigDecimal must guard against null
     * first.
     */
    private BigDecimal usdValue;
    private String symbolIconUrl;
    private int isToken;
    private String chainIconUrl;
    private String chainFullName;
    private int isShow;
    private int isMain;
    /**
     * Kept as an unparsed String, unlike the BigDecimal usdValue. Nothing here keeps the two
     * consistent.
     */
    private String value;
    /**
     * Defaults to 0.0 as a binary double. Combining it with usdValue needs an explicit conversion,
     * such as BigDecimal.valueOf(exchangeRate).
     */
    private double exchangeRate;

    /**
     * These four credential fields are also capitalised and are held as plain Strings. Expiration
     * is never parsed or compared here, so any expiry check belongs to the caller.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;


    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public BigDecimal getUsdValue() {
        return usdValue;
    }

    public void setUsdValue(BigDecimal usdValue) {
        this.usdValue = usdValue;
    }

    public String getSymbolIconUrl() {
        return symbolIconUrl;
    }

    public void setSymbolIconUrl(String symbolIconUrl) {
        this.symbolIconUrl = symbolIconUrl;
    }

    public int getIsToken() {
        return isToken;
    }

    public void setIsToken(int isToken) {
        this.isToken = isToken;
    }

    public String getChainIconUrl() {
        return chainIconUrl;
    }

    public void setChainIconUrl(String chainIconUrl) {
        this.chainIconUrl = chainIconUrl;
    }

    public String getChainFullName() {
        return chainFullName;
    }

    public void setChainFullName(String chainFullName) {
        this.chainFullName = chainFullName;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
