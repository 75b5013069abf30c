// Stand-in for Google Analytics' internal settings (com.google.android.gms.internal.gtm, not served): the
// dry-run setting, read from the app's bool resource ga_dryRun when it has one.
package com.google.android.gms.internal.gtm;

import android.content.Context;

public class zzft {
    private final Context context;
    private boolean loaded;
    private Boolean dryRun;

    zzft(Context context) {
        this.context = context;
    }

    /** Loads the settings once. */
    public synchronized void zzf() {
        if (loaded) {
            return;
        }
        loaded = true;
        int id = context.getResources().getIdentifier("ga_dryRun", "bool", context.getPackageName());
        if (id != 0) {
            dryRun = context.getResources().getBoolean(id);
        }
    }

    /** Whether a dry-run setting is given. */
    public boolean zze() {
        return dryRun != null;
    }

    public boolean zzc() {
        return dryRun != null && dryRun;
    }
}
