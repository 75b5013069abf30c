/*
 * Wraps a single list of MultiAddressModel entries; the list is null until set, and the setter
 * keeps the caller's reference.
 */
package com.valnonix.chainge.android.entity;

import java.util.List;

public class MultiAccountModel extends BaseModel {
    private List<MultiAddressModel> multiAddressList;

    public List<MultiAddressModel> getMultiAddressList() {
        return multiAddressList;
    }

    public void setMultiAddressList(List<MultiAddressModel> multiAddressList) {
        this.multiAddressList = multiAddressList;
    }
}
