/*
 * Builder for Uuuuuuu_2, starting from Uuuuuuu_2.zza; the marker argument is ignored.
 */
package com.google.android.gms.internal.measurement;

public final class Uuuuuuuu_2 extends i0_2 implements p1 {
    Uuuuuuuu_2(Uuuuuuuuu_2 metricBatchMarker) {
        super(Uuuuuuu_2.zza);
    }
}
