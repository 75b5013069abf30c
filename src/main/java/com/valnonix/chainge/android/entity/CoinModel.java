/*
 * Holds one coin's chain, contract, gas and display settings as plain fields, each with a getter
 * and a setter. Apart from decimal, every value is kept as a String, so nothing here parses,
 * rounds or checks numbers. Any arithmetic on gas, rate or the swap limits happens in the code
 * that reads them. A new instance has null for each String and 0 for decimal until a setter runs.
 */
package com.valnonix.chainge.android.entity;

public class CoinModel extends BaseModel {

    private String address;
    private String chain;
    private String chainFullName;
    private String currentGas;
    /**
     * The only numeric field. It defaults to 0 when never set, and callers cannot tell that apart
     * from a received 0.
     */
    private int decimal;
    /**
     * Kept as text, like currentGas, gasGap and the swap gas limits, so a long decimal string
     * keeps its full precision until a caller converts it.
     */
    private String gas;
    private String gasGap;
    private String gasManagerAddress;
    private String gasManagerAmplifier;
    private String rate;
    private String start;
    /**
     * The min and max limits are two independent Strings; nothing here checks that min does not
     * exceed max.
     */
    private String swapGasMax;
    private String swapGasMin;
    private String symbol;
    private String symbolIcon;
    private String symbolIconColor;

    public String getAddress() {
        return address;
    }

    public String getChain() {
        return chain;
    }

    public String getChainFullName() {
        return chainFullName;
    }

    public String getCurrentGas() {
        return currentGas;
    }

    public int getDecimal() {
        return decimal;
    }

    public String getGas() {
        return gas;
    }

    public String getGasGap() {
        return gasGap;
    }

    public String getGasManagerAddress() {
        return gasManagerAddress;
    }

    public String getGasManagerAmplifier() {
        return gasManagerAmplifier;
    }

    public String getRate() {
        return rate;
    }

    public String getStart() {
        return start;
    }

    public String getSwapGasMax() {
        return swapGasMax;
    }

    public String getSwapGasMin() {
        return swapGasMin;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSymbolIcon() {
        return symbolIcon;
    }

    public String getSymbolIconColor() {
        return symbolIconColor;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setChainFullName(String chainFullName) {
        this.chainFullName = chainFullName;
    }

    public void setCurrentGas(String currentGas) {
        this.currentGas = currentGas;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public void setGasGap(String gasGap) {
        this.gasGap = gasGap;
    }

    public void setGasManagerAddress(String gasManagerAddress) {
        this.gasManagerAddress = gasManagerAddress;
    }

    public void setGasManagerAmplifier(String gasManagerAmplifier) {
        this.gasManagerAmplifier = gasManagerAmplifier;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setSwapGasMax(String swapGasMax) {
        this.swapGasMax = swapGasMax;
    }

    public void setSwapGasMin(String swapGasMin) {
        this.swapGasMin = swapGasMin;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolIcon(String symbolIcon) {
        this.symbolIcon = symbolIcon;
    }

    public void setSymbolIconColor(String symbolIconColor) {
        this.symbolIconColor = symbolIconColor;
    }
}
