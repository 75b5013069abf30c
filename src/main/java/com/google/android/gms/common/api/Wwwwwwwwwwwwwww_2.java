/*
 * Declares an empty abstract base, generic over a Status-bearing result type.
 */
package com.google.android.gms.common.api;

public abstract class Wwwwwwwwwwwwwww_2<R extends Wwwwwwwwwwwww_2>{


}
