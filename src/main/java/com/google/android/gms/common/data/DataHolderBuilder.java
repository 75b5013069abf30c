/*
 * Collects column names, a list of rows and an object-to-index map, with the row structures
 * starting empty.
 */
package com.google.android.gms.common.data;

import app.placeholder2.EmptyHolder;
import app.util.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DataHolderBuilder {
    private final String[] columns;
    private final ArrayList<HashMap<String, Object>> rows;
    private final HashMap<Object, Integer> indexMap;

    /**
     * Only the columns argument is used to set a field; both collections start empty.
     */
    DataHolderBuilder(String[] columns, String message, EmptyHolder emptyHolder) {
        this.columns = ArrayUtils.copy(columns);
        this.rows = new ArrayList<>();
        this.indexMap = new HashMap<>();
    }
}
