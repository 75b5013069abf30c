/*
 * Groups one chain's name, icons, id, a stored totalValue, a showItem flag and its WalletSymbol
 * entries. totalValue is set directly and is not summed from symbolList, so the two drift apart if
 * only one is updated.
 */
package com.valnonix.chainge.android.entity;

import java.math.BigDecimal;
import java.util.List;

public class WalletAccount extends BaseModel {
    private String chainName;
    private String chainIconUrl;
    private String chainFullName;
    private BigDecimal totalValue;
    private int chainId;
    /**
     * Defaults to false until set, and no other field here depends on it.
     */
    private boolean showItem;
    /**
     * Stored and returned by reference, so changes made through the getter's list are visible
     * here. It is null until set.
     */
    private List<WalletSymbol> symbolList;

    public String getChainFullName() {
        return chainFullName;
    }

    public void setChainFullName(String chainFullName) {
        this.chainFullName = chainFullName;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getChainIconUrl() {
        return chainIconUrl;
    }

    public void setChainIconUrl(String chainIconUrl) {
        this.chainIconUrl = chainIconUrl;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    public int getChainId() {
        return chainId;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public List<WalletSymbol> getSymbolList() {
        return symbolList;
    }

    public void setSymbolList(List<WalletSymbol> symbolList) {
        this.symbolList = symbolList;
    }

    public boolean isShowItem() {
        return showItem;
    }

    public void setShowItem(boolean showItem) {
        this.showItem = showItem;
    }
}
