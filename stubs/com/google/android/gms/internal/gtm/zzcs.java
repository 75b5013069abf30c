// Stand-in for Google Analytics' internal hit store (com.google.android.gms.internal.gtm, not served). No
// hit leaves the device: hits are kept until a flush, which hands them to the log.
package com.google.android.gms.internal.gtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class zzcs {
    private final List<Map<String, String>> pending = new ArrayList<>();
    private boolean closed;

    public synchronized void zza(Map<String, String> hit) {
        if (closed) {
            zzfa.zze("Hit store closed, hit dropped: " + hit);
            return;
        }
        pending.add(new HashMap<>(hit));
        zzfa.zzd("Hit recorded: " + hit);
    }

    /** Flush: dispatches every recorded hit. */
    public synchronized void zzc() {
        for (Map<String, String> hit : pending) {
            zzfa.zzd("Hit dispatched: " + hit);
        }
        pending.clear();
    }

    /** Shutdown: dispatches what is left and takes no more hits. */
    public synchronized void zzn() {
        zzc();
        closed = true;
    }
}
