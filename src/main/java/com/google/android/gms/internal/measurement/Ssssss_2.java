/*
 * Builder for Sssss_2, seeded with Sssss_2.zza; its marker argument is ignored.
 */
package com.google.android.gms.internal.measurement;

public final class Ssssss_2 extends i0_2 implements p1 {
    Ssssss_2(Ssssssss_2 eventBatchMarker) {
        super(Sssss_2.zza);
    }
}
