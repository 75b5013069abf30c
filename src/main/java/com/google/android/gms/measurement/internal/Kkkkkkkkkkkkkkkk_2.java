/*
 * Singleton OO0000000_2 whose zza casts its static q3 call's result to int, so the returned Object
 * is an Integer and not the original type.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkkkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return (int) q3.Kkkkkkkkkkkkkkkkkkkkkkk();
    }
}
