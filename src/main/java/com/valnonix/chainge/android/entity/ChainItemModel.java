/*
 * Describes one chain with its proxy addresses, flags and a map of tokens keyed by string. Getters
 * return stored values unchanged, including the map instance itself, and setters replace values
 * without copying or checks. Unset strings and the map read as null, ints as 0 and flags as false.
 */
package com.valnonix.chainge.android.entity;

import java.util.Map;

public class ChainItemModel extends BaseModel {
    private String builtInMinterProxy;
    /**
     * The V2 proxy is a separate field from builtInMinterProxy, and neither falls back to the
     * other when empty.
     */
    private String builtInMinterProxyV2;
    private String builtInSwapProxy;
    private String chainbase;
    private int cmcid;
    /**
     * getContracts returns this exact map, so edits made through it change this model. It is null
     * until setContracts is called, and this class does not define what the string key holds.
     */
    private Map<String, TokenInChainModel> contracts;
    /**
     * Both flags default to false, so an entry that never had them set reads as not delisted and
     * with the bridge not disabled.
     */
    private boolean delisted;
    private boolean disableBridge;
    private int index;
    private String name;
    private String nickName;
    /**
     * A stored int with no bounds check, and 0 when unset.
     */
    private int specialCrossChainSlippage;
    private String symbol;

    public String getBuiltInMinterProxy() {
        return builtInMinterProxy;
    }

    public String getBuiltInMinterProxyV2() {
        return builtInMinterProxyV2;
    }

    public String getBuiltInSwapProxy() {
        return builtInSwapProxy;
    }

    public String getChainbase() {
        return chainbase;
    }

    public int getCmcid() {
        return cmcid;
    }

    public Map<String, TokenInChainModel> getContracts() {
        return contracts;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSpecialCrossChainSlippage() {
        return specialCrossChainSlippage;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isDelisted() {
        return delisted;
    }

    public boolean isDisableBridge() {
        return disableBridge;
    }

    public void setBuiltInMinterProxy(String builtInMinterProxy) {
        this.builtInMinterProxy = builtInMinterProxy;
    }

    public void setBuiltInMinterProxyV2(String builtInMinterProxyV2) {
        this.builtInMinterProxyV2 = builtInMinterProxyV2;
    }

    public void setBuiltInSwapProxy(String builtInSwapProxy) {
        this.builtInSwapProxy = builtInSwapProxy;
    }

    public void setChainbase(String chainbase) {
        this.chainbase = chainbase;
    }

    public void setCmcid(int cmcid) {
        this.cmcid = cmcid;
    }

    public void setContracts(Map<String, TokenInChainModel> contracts) {
        this.contracts = contracts;
    }

    public void setDelisted(boolean delisted) {
        this.delisted = delisted;
    }

    public void setDisableBridge(boolean disableBridge) {
        this.disableBridge = disableBridge;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSpecialCrossChainSlippage(int specialCrossChainSlippage) {
        this.specialCrossChainSlippage = specialCrossChainSlippage;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
