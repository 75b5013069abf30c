/*
 * Singleton OO0000000_2 whose zza returns the result of its static v4 call as an Object, read
 * fresh on each call, never cached here.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.v4;

public final class Kkkkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return v4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
