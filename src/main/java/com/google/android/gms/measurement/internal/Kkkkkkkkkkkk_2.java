/*
 * Singleton OO0000000_2 whose zza calls one static q3 method and returns the result as an Object;
 * it keeps no state of its own.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkk_2();

    private Kkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return q3.Wwwwwww();
    }
}
