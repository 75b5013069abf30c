// Stand-in for Google Analytics' tracker (not served): adds its own parameters (tracking id, screen name)
// to each hit and records the hit in the analytics core's hit store. With a configuration that asks for
// them it tracks activity starts as screen views and reports uncaught exceptions.
package app.tracking;

import android.app.Activity;

import com.google.android.gms.internal.gtm.zzbv;
import com.google.android.gms.internal.gtm.zzfa;
import com.google.android.gms.internal.gtm.zzfr;

import java.util.HashMap;
import java.util.Map;

public class Tracker extends Dispatcher {
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> screenNames = new HashMap<>();
    private boolean autoActivityTracking;
    private boolean reportUncaughtExceptions;

    Tracker(zzbv core, String trackingId, String screenName) {
        super(core);
        if (trackingId != null) {
            params.put("&tid", trackingId);
        }
        if (screenName != null) {
            params.put("&cd", screenName);
        }
    }

    final void setHitSource(zzfr settings) {
        if (settings.trackingId != null) {
            params.put("&tid", settings.trackingId);
        }
        screenNames.putAll(settings.screenNames);
        autoActivityTracking = settings.autoActivityTracking;
        reportUncaughtExceptions = settings.reportUncaughtExceptions;
    }

    /** Starts what the settings ask for. */
    final void zzX() {
        if (autoActivityTracking) {
            getCore().zzc().registerTracker(this);
        }
        if (reportUncaughtExceptions) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(this,
                    Thread.getDefaultUncaughtExceptionHandler(), getCore().zza()));
        }
    }

    final void onActivityStarted(Activity activity) {
        String className = activity.getClass().getCanonicalName();
        String screenName = screenNames.containsKey(className) ? screenNames.get(className) : className;
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        hit.put("&cd", screenName);
        send(hit);
    }

    final void onActivityStopped(Activity activity) {
    }

    /** Sets the screen name that the following hits carry. */
    public void trackPage(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        if (getCore().zzc().isDryRun()) {
            zzfa.zzd("Dry run, hit not recorded: " + merged);
            return;
        }
        getCore().zzf().zza(merged);
    }
}
