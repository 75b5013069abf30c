/*
 * Groups an address, a chain, token details, a gas price and nonce values as a flat set of fields,
 * each with a plain getter and setter. Amounts and gas price are Strings, while the chain id,
 * nonce, pending nonce and interval are ints. Nothing relates or checks these values, so callers
 * must set each one they rely on.
 */
package com.valnonix.chainge.android.entity;

/**
 * Every field starts at null or 0, and only its matching setter writes it.
 */
public class TransactionParamsModel extends BaseModel {

    /**
     * address
     */
    private String address;
    /**
     * chain
     */
    private String chain;
    /**
     * chainChainId
     */
    private int chainChainId;
    /**
     * chainValue
     */
    private String chainValue;
    /**
     * decimal
     */
    private int decimal;
    /**
     * exchangeRate
     */
    private double exchangeRate;
    /**
     * gasPrice
     */
    private String gasPrice;
    /**
     * intervalTime
     */
    private int intervalTime;
    /**
     * nonce
     */
    private int nonce;
    /**
     * pendingNonce
     */
    private int pendingNonce;
    /**
     * symbol
     */
    private String symbol;
    /**
     * symbolValue
     */
    private String symbolValue;
    /**
     * tokenAddress
     */
    private String tokenAddress;


    public String getAddress() {
        return address;
    }

    public String getChain() {
        return chain;
    }

    public int getChainChainId() {
        return chainChainId;
    }

    /**
     * chainValue and symbolValue are Strings, so the class does no arithmetic or rounding on them.
     * decimal is stored beside them without being applied.
     */
    public String getChainValue() {
        return chainValue;
    }

    public int getDecimal() {
        return decimal;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    /**
     * An int held as given; no unit is defined here, and the default is 0.
     */
    public int getIntervalTime() {
        return intervalTime;
    }

    /**
     * nonce and pendingNonce are separate ints. This class neither compares them nor keeps one in
     * step with the other.
     */
    public int getNonce() {
        return nonce;
    }

    public int getPendingNonce() {
        return pendingNonce;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolValue() {
        return symbolValue;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setChainChainId(int chainChainId) {
        this.chainChainId = chainChainId;
    }

    public void setChainValue(String chainValue) {
        this.chainValue = chainValue;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setNonce(int nonce) {
        this.nonce = nonce;
    }

    public void setPendingNonce(int pendingNonce) {
        this.pendingNonce = pendingNonce;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolValue(String symbolValue) {
        this.symbolValue = symbolValue;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }
}
