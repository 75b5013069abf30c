/*
 * Singleton OO0000000_2 whose zza returns the result of a single static b5 call as an Object; the
 * private constructor forces use of the shared field.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.b5;

public final class Kkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkk_2();

    private Kkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return b5.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
