package com.valnonix.chainge.android.entity;

import java.util.List;

/**
 * Wraps a single list of TradesModel entries; getList returns the stored list, which is null until
 * setList is called.
 */
public class TradesBaseModel extends BaseModel {

    private List<TradesModel> list;

    public List<TradesModel> getList() {
        return list;
    }

    public void setList(List<TradesModel> list) {
        this.list = list;
    }

}
