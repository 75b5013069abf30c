/*
 * Holds one CoinModel and a list of CoinModel objects for add-gas parameters. The accessors store
 * and return these same references with no copying or checks, so a change a caller makes to the
 * list shows through this model.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class AddGasParamsModel extends BaseModel {
    private CoinModel addGasParams;
    private List<CoinModel> addGasParamsList;

    public CoinModel getAddGasParams() {
        return addGasParams;
    }

    public List<CoinModel> getAddGasParamsList() {
        return addGasParamsList;
    }

    public void setAddGasParams(CoinModel addGasParams) {
        this.addGasParams = addGasParams;
    }

    public void setAddGasParamsList(List<CoinModel> addGasParamsList) {
        this.addGasParamsList = addGasParamsList;
    }
}
