/*
 * Describes one pair with an address, a liquidity figure, the list of coins in the pair, two
 * reserves and a time stamp, all stored as given.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class DexPairDirect extends BaseModel {


    private String address;

    private String liquidity;

    /**
     * pair is stored by reference, and nothing here checks that it has two entries or that their
     * order matches reserve0 and reserve1.
     */
    private List<CoinModel> pair;

    private String reserve0;

    private String reserve1;

    /**
     * timeStamp is text, so this class enforces no unit or format.
     */
    private String timeStamp;

    public String getAddress() {
        return address;
    }

    public String getLiquidity() {
        return liquidity;
    }

    public List<CoinModel> getPair() {
        return pair;
    }

    public String getReserve0() {
        return reserve0;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLiquidity(String liquidity) {
        this.liquidity = liquidity;
    }

    public void setPair(List<CoinModel> pair) {
        this.pair = pair;
    }

    public void setReserve0(String reserve0) {
        this.reserve0 = reserve0;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
