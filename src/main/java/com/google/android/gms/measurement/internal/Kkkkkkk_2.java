/*
 * Singleton OO0000000_2 whose zza forwards to one static g4 call and returns its result unchanged
 * as an Object, holding no state itself.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.g4;

public final class Kkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkk_2();

    private Kkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return g4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
