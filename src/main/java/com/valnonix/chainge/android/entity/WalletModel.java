/*
 * Describes one chain address: chain name, coinType, public key, address and two boolean flags.
 * Every accessor simply reads or writes its field, so nothing links address to publicKey or chain
 * to coinType.
 */
package com.valnonix.chainge.android.entity;

public class WalletModel extends BaseModel {
    private String chain;
    /**
     * Any int is accepted, and 0 is both the default and a value a caller could set deliberately.
     */
    private int coinType;
    private String publicKey;
    private String address;
    private boolean hardwareSupport;
    /**
     * Its getter is isEthereumAddress, like isHardwareSupport, so accessor-based mappers see the
     * property "ethereumAddress".
     */
    private boolean ethereumAddress;

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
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

    public boolean isHardwareSupport() {
        return hardwareSupport;
    }

    public void setHardwareSupport(boolean hardwareSupport) {
        this.hardwareSupport = hardwareSupport;
    }

    public boolean isEthereumAddress() {
        return ethereumAddress;
    }

    public void setEthereumAddress(boolean ethereumAddress) {
        this.ethereumAddress = ethereumAddress;
    }
}
