package com.google.android.gms.common.api;

import services.ApiKey;

/**
 * Exposes an ApiKey typed by the same options type O.
 */
public interface Wwwwwwwwwwwwwwwww_2<O extends Wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2> {

    /**
     * Returns the key for this API.
     * @return the key for this API.
     */
    ApiKey<O> Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();

}
