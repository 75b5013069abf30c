/*
 * Singleton OO0000000_2 whose zza returns its v4 call's result cast to int, boxed as an Integer;
 * the private constructor leaves the static field as the only instance.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.v4;

public final class Kkkkkkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return (int) v4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
