/*
 * Singleton OO0000000_2 whose zza hands back whatever the wrapped static g4 call yields, as an
 * Object; no other instance can be built.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.g4;

public final class Kkkkk_2 implements OO0000000_2 {
    public static final Kkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkk_2();

    private Kkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return g4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
