/*
 * Describes one coin type entry: numeric chain and coin type ids with their display names, plus
 * two flags. The int fields default to 0 and the flags to false. An entry that was never filled
 * therefore reads as id 0, with neither Ethereum address nor hardware support.
 */
package com.valnonix.chainge.android.entity;

public class CoinTypeModel extends BaseModel {

    private int chainId;
    private String chainName;
    private int coinType;
    private String coinTypeName;
    /**
     * The boolean fields are read through is-prefixed getters, isEthereumAddress and
     * isHardwareSupport, while their setters keep the set prefix.
     */
    private boolean ethereumAddress;
    private boolean hardwareSupport;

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

    public boolean isHardwareSupport() {
        return hardwareSupport;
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

    public void setHardwareSupport(boolean hardwareSupport) {
        this.hardwareSupport = hardwareSupport;
    }
}
