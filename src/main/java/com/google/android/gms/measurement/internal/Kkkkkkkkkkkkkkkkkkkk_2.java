/*
 * Singleton OO0000000_2 whose zza returns the result of its static v4 call as an Object; nothing
 * is stored, so each call reflects the current value.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.v4;

public final class Kkkkkkkkkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return v4.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
