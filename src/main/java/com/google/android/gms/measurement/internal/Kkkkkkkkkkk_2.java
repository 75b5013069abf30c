/*
 * Singleton OO0000000_2 whose zza re-reads its static q3 call on each invocation and returns that
 * result as an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkk_2();

    private Kkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return q3.Wwwwwwwwwwwwwwwwwwwwwwww();
    }
}
