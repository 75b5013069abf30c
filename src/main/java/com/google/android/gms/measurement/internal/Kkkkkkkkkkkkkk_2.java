/*
 * Singleton OO0000000_2 whose zza narrows its q3 call's result with an int cast before boxing, so
 * callers can unbox it as an Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return (int) q3.Wwwwwwwwwwwwwwww();
    }
}
