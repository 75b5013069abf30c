/*
 * Singleton OO0000000_2 whose zza forwards to one static v4 method and returns its result as an
 * Object; callers reach it only through the public static field.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.v4;

public final class Kkkkkkkkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return v4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
