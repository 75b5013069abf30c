/*
 * DataHolderBuilder subtype that forwards only its keys, passing null for the other two arguments.
 */
package com.google.android.gms.common.data;

final class EmptyDataHolder extends DataHolderBuilder {
    EmptyDataHolder(String[] keys, String message) {
        super(keys, null, null);
    }
}
