/*
 * Groups two lists of CoinTypeModel, one under chain and one under coinType. Each setter stores
 * the given list reference directly, and each list is null until its setter runs.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class CoinTypeData extends BaseModel {



    private List<CoinTypeModel> chain;

    private  List<CoinTypeModel> coinType;

    public List<CoinTypeModel> getChain() {
        return chain;
    }

    public List<CoinTypeModel> getCoinType() {
        return coinType;
    }

    public void setChain(List<CoinTypeModel> chain) {
        this.chain = chain;
    }

    public void setCoinType(List<CoinTypeModel> coinType) {
        this.coinType = coinType;
    }
}
