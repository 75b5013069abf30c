/*
 * Singleton OO0000000_2 whose zza returns the q3 call's result cast to int, so callers receive a
 * boxed Integer rather than the raw value.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkk_2 implements OO0000000_2 {
    public static final Kkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkk_2();

    private Kkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return (int) q3.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
