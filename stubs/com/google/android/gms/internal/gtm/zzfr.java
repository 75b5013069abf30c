// Stand-in for Google Analytics' internal tracker settings (com.google.android.gms.internal.gtm, not
// served): what a tracker configuration resource gives.
package com.google.android.gms.internal.gtm;

import java.util.HashMap;
import java.util.Map;

public class zzfr {
    public String trackingId;
    public boolean autoActivityTracking;
    public boolean reportUncaughtExceptions;
    public final Map<String, String> screenNames = new HashMap<>();
}
