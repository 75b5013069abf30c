package com.google.android.gms.common.api;

/**
 * Implemented by every result type, so callers can always reach a Status.
 */
public interface Wwwwwwwwwwwww_2 {

    /**
     * Returns the {@link Status} object for this result.
     */
    Status getStatus();

}
