/*
 * Holds one period's claimable amounts for five fixed assets, each in its own upper-case String
 * field, plus the period label and an int status. There is no map from symbol to amount.
 * Supporting another asset therefore means adding a field and its accessors.
 */
package com.valnonix.chainge.android.entity;

public class DaoClaimableModel extends BaseModel {

    /**
     * The amounts stay as text, so their precision is whatever the source string had.
     */
    private String ETH;
    private String USDC;
    private String USDT;
    private String WBTC;
    private String XCHNG;
    private String period;
    private int status;

    public String getETH() {
        return ETH;
    }

    public String getPeriod() {
        return period;
    }

    public int getStatus() {
        return status;
    }

    public String getUSDC() {
        return USDC;
    }

    public String getUSDT() {
        return USDT;
    }

    public String getWBTC() {
        return WBTC;
    }

    public String getXCHNG() {
        return XCHNG;
    }

    public void setETH(String ETH) {
        this.ETH = ETH;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUSDC(String USDC) {
        this.USDC = USDC;
    }

    public void setUSDT(String USDT) {
        this.USDT = USDT;
    }

    public void setWBTC(String WBTC) {
        this.WBTC = WBTC;
    }

    public void setXCHNG(String XCHNG) {
        this.XCHNG = XCHNG;
    }
}
