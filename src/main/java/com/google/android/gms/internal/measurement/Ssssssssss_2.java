/*
 * Builder for Sssssssss_2, starting from Sssssssss_2.zza; the QQOOOOOOOOO_2 marker is unused.
 */
package com.google.android.gms.internal.measurement;

public final class Ssssssssss_2 extends i0_2 implements p1 {
    Ssssssssss_2(QQOOOOOOOOO_2 labelMarker) {
        super(Sssssssss_2.zza);
    }
}
