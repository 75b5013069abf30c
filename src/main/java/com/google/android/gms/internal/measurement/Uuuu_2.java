/*
 * Builder for Uuu_2, starting from Uuu_2.zza; the marker argument is ignored.
 */
package com.google.android.gms.internal.measurement;

public final class Uuuu_2 extends i0_2 implements p1 {
    Uuuu_2(Uuuuuuuuu_2 metricBatchMarker) {
        super(Uuu_2.zza);
    }
}
