/*
 * Deprecated interface adding nothing beyond the OnConnectionFailedListener it extends.
 */
package com.google.android.gms.common.api;

import services.OnConnectionFailedListener;

@Deprecated
public interface Wwwwwwwwwwwwwwwwwwww_2 extends OnConnectionFailedListener{

}
