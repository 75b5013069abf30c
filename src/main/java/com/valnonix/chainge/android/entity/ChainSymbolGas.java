/*
 * Groups two lists of ChainGas entries with a shared int decimal. Both lists are returned as the
 * stored instances and are null until set, and nothing here keeps the two lists in step.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class ChainSymbolGas extends BaseModel {
    private List<ChainGas> chainAddressVoList;
    private List<ChainGas> chainGasVoList;
    private int decimal;

    public List<ChainGas> getChainAddressVoList() {
        return chainAddressVoList;
    }

    public List<ChainGas> getChainGasVoList() {
        return chainGasVoList;
    }

    public int getDecimal() {
        return decimal;
    }

    public void setChainAddressVoList(List<ChainGas> chainAddressVoList) {
        this.chainAddressVoList = chainAddressVoList;
    }

    public void setChainGasVoList(List<ChainGas> chainGasVoList) {
        this.chainGasVoList = chainGasVoList;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }
}
