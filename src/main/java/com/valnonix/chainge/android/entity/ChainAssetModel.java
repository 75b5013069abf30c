/*
 * Wraps a list of chain entries with an int version. The getter returns the stored list itself, so
 * changes made to it show up in this model.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class ChainAssetModel extends BaseModel {
    private List<ChainItemModel> list;
    private int version;

    public List<ChainItemModel> getList() {
        return list;
    }

    public int getVersion() {
        return version;
    }

    public void setList(List<ChainItemModel> list) {
        this.list = list;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
