/*
 * Deprecated interface adding nothing beyond the ConnectionCallbacks contract it extends.
 */
package com.google.android.gms.common.api;

import services.ConnectionCallbacks;

@Deprecated
public interface Wwwwwwwwwwwwwwwwwww_2 extends ConnectionCallbacks {}
