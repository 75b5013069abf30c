/*
 * Wraps one string map; getList returns the stored map itself, not a copy.
 */
package com.valnonix.chainge.android.entity;

import java.util.Map;

public class VaultModel extends BaseModel {
    private Map<String, String> list;

    public Map<String, String> getList() {
        return list;
    }

    public void setList(Map<String, String> list) {
        this.list = list;
    }
}
