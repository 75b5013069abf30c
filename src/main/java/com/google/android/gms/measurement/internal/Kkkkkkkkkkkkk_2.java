/*
 * Singleton OO0000000_2 whose zza returns its q3 call's result cast to int, so the Object handed
 * back is always an Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.q3;

public final class Kkkkkkkkkkkkk_2 implements OO0000000_2 {
    public static final Kkkkkkkkkkkkk_2 Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = new Kkkkkkkkkkkkk_2();

    private Kkkkkkkkkkkkk_2() {
    }

    @Override
    public final Object zza() {
        OO00000_2 holder = OO0000_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        return (int) q3.Wwwwwwwwwwwwwwwwwwwww();
    }
}
