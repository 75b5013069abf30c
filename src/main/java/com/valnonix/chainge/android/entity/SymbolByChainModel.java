package com.valnonix.chainge.android.entity;

import java.util.List;

/**
 * Wraps a single list of SymbolListModel entries with a getter and setter; the list is null until
 * set.
 */
public class SymbolByChainModel extends BaseModel {

    private List<SymbolListModel> list;

    public List<SymbolListModel> getList() {
        return list;
    }

    public void setList(List<SymbolListModel> list) {
        this.list = list;
    }

}
