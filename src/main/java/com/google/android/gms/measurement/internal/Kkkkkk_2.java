/*
 * Singleton OO0000000_2 whose zza returns the value of its own static g4 call, boxed as an Object,
 * each time it is asked.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.g4;

public final class Kkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkk_2();

    private Kkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return g4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
