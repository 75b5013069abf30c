/*
 * Builder for Uuuuu_2, starting from Uuuuu_2.zza; the marker argument is unused.
 */
package com.google.android.gms.internal.measurement;

public final class Uuuuuu_2 extends i0_2 implements p1 {
    Uuuuuu_2(Uuuuuuuuu_2 metricBatchMarker) {
        super(Uuuuu_2.zza);
    }
}
