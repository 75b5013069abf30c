// Stand-in for Google Analytics' internal value helpers (com.google.android.gms.internal.gtm, not served).
package com.google.android.gms.internal.gtm;

public class zzfs {
    public static String zzc(boolean value) {
        return value ? "1" : "0";
    }
}
