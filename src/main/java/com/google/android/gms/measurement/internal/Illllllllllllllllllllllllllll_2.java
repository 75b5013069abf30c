/*
 * Supplies, through zza, the result of the static s4 call it wraps, returned as an Object; the
 * private constructor keeps the public static field as the only instance.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s4;

public final class Illllllllllllllllllllllllllll_2 implements OO0000000_2 {
    public static final Illllllllllllllllllllllllllll_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Illllllllllllllllllllllllllll_2();

    private Illllllllllllllllllllllllllll_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return s4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
