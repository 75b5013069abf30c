package com.google.android.gms.common.api;

/**
 * Implemented by objects whose resources the caller must free by calling release.
 */
public interface Wwwwwwwwwwwwww_2 {
    /**
     * Release resources used by this object.
     */
    void release();
}
