package com.google.android.gms.common.api;

/**
 * Callback that receives a result.
 */
public interface Wwwwwwwwwwww_2<R extends Wwwwwwwwwwwww_2>{

    /**
     * Called with the result.
     * @param result the delivered result.
     */
    void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(R result);

}
