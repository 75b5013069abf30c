/*
 * Singleton OO0000000_2 whose zza returns the value of the static q3 call it wraps, as an Object,
 * on every request.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkk_2();

    private Kkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return q3.Wwwwww();
    }
}
