// Stand-in for Google Analytics' internal core (com.google.android.gms.internal.gtm, not served): one per
// application; holds the context, the settings, the hit store and the Analytics instance.
package com.google.android.gms.internal.gtm;

import android.content.Context;

import app.tracking.Analytics;

public class zzbv {
    private static zzbv instance;
    private final Context context;
    private final zzft settings;
    private final zzcs hitStore = new zzcs();
    private final Analytics analytics;

    private zzbv(Context context) {
        this.context = context;
        this.settings = new zzft(context);
        this.analytics = new Analytics(this);
    }

    public static synchronized zzbv zzg(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new zzbv(appContext);
            instance.analytics.initialize();
        }
        return instance;
    }

    public Context zza() {
        return context;
    }

    public Analytics zzc() {
        return analytics;
    }

    public zzcs zzf() {
        return hitStore;
    }

    public zzft zzq() {
        return settings;
    }
}
