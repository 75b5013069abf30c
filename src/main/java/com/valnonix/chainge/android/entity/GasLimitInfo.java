/*
 * Holds one gas limit for TRC20 token transfers as a long, which reads 0 until
 * setTrc20TokenTransferGasLimit is called.
 */
package com.valnonix.chainge.android.entity;

public class GasLimitInfo extends BaseModel {

    private long trc20TokenTransferGasLimit;

    public long getTrc20TokenTransferGasLimit() {
        return trc20TokenTransferGasLimit;
    }

    public void setTrc20TokenTransferGasLimit(long trc20TokenTransferGasLimit) {
        this.trc20TokenTransferGasLimit = trc20TokenTransferGasLimit;
    }

}
