/*
 * Holds one symbol's entry inside a WalletAccount's symbolList: names, icons, chain name, decimal,
 * two BigDecimal amounts and a double exchangeRate. totalValue is stored as given and is not
 * computed from value and exchangeRate, so callers must keep them consistent. Each getter returns
 * its field unchanged, and each setter overwrites it with no validation.
 */
package com.valnonix.chainge.android.entity;

import java.math.BigDecimal;

public class WalletSymbol extends BaseModel {
    private String address;
    private String symbolName;
    private String symbolFullName;
    private String symbolIconUrl;
    private String chainIconUrl;
    /**
     * An int flag as in Wallet. Its meaning depends on the code the caller stores, and it defaults
     * to 0.
     */
    private int isToken;
    private String chainName;
    /**
     * Any int is stored, and it does not rescale value or totalValue.
     */
    private int decimal;
    /**
     * Null until set. It is a BigDecimal here, unlike the String value kept in Wallet.
     */
    private BigDecimal value;
    private BigDecimal totalValue;
    /**
     * A double defaulting to 0.0. Multiplying it with the BigDecimal fields needs an explicit
     * conversion first.
     */
    private double exchangeRate;

    public int getDecimal() {
        return decimal;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public String getSymbolFullName() {
        return symbolFullName;
    }

    public void setSymbolFullName(String symbolFullName) {
        this.symbolFullName = symbolFullName;
    }

    public String getSymbolIconUrl() {
        return symbolIconUrl;
    }

    public void setSymbolIconUrl(String symbolIconUrl) {
        this.symbolIconUrl = symbolIconUrl;
    }

    public String getChainIconUrl() {
        return chainIconUrl;
    }

    public void setChainIconUrl(String chainIconUrl) {
        this.chainIconUrl = chainIconUrl;
    }

    public int getIsToken() {
        return isToken;
    }

    public void setIsToken(int isToken) {
        this.isToken = isToken;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
}
