/*
 * Singleton OO0000000_2 whose zza returns its q3 call's result cast to int and boxed as an
 * Integer; the private constructor keeps the static field the sole instance.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkkkkkkkkkkkkkkkkkkkkkk_2 implements OO0000000_2 {

    public static final Kkkkkkkkkkkkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return (int) q3.Wwwwwwwwwwwwwwwwww();
    }
}
