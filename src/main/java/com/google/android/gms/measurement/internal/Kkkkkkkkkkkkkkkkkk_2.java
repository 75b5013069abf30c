/*
 * Singleton OO0000000_2 whose zza returns the value of its static v4 call unchanged, as an Object,
 * computed again each time zza is invoked.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.v4;

public final class Kkkkkkkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return v4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
