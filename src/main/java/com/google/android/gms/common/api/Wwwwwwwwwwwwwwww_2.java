/*
 * Declares a single-method callback that is handed a Status.
 */
package com.google.android.gms.common.api;

public interface Wwwwwwwwwwwwwwww_2 {
    void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Status status);
}
