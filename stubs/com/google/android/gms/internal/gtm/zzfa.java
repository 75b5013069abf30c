// Stand-in for Google Analytics' internal log (com.google.android.gms.internal.gtm, not served).
package com.google.android.gms.internal.gtm;

import android.util.Log;

public class zzfa {
    private static final String TAG = "GAv4";

    public static void zzd(String message) {
        Log.i(TAG, message);
    }

    public static void zze(String message) {
        Log.w(TAG, message);
    }
}
