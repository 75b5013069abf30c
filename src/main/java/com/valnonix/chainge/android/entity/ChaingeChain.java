/*
 * Stores one chain record through LitePal, whose LitePalSupport base supplies the save and query
 * calls. Each field here maps to a table column.
 */
package com.valnonix.chainge.android.entity;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ChaingeChain extends LitePalSupport {

    private int chainId;
    private String chainName;
    /**
     * The annotation marks the coinType column as not null in the table. The Java int itself can
     * never be null and is 0 when unset.
     */
    @Column(nullable = false)
    private int coinType;
    private String coinTypeName;
    /**
     * A boolean column that is false unless set.
     */
    private boolean ethereumAddress;

    public int getChainId() {
        return chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public int getCoinType() {
        return coinType;
    }

    public String getCoinTypeName() {
        return coinTypeName;
    }

    public boolean isEthereumAddress() {
        return ethereumAddress;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public void setCoinTypeName(String coinTypeName) {
        this.coinTypeName = coinTypeName;
    }

    public void setEthereumAddress(boolean ethereumAddress) {
        this.ethereumAddress = ethereumAddress;
    }
}
