/*
 * Keeps the set of registered trackers, a dry-run flag and an initialized flag, and forwards
 * activity start and stop events to every registered tracker. registerTracker adds a tracker and,
 * when the core's context is an Application, hooks lifecycle callbacks once, so those callbacks
 * reach onActivityStarted and onActivityStopped. initialize reads dry-run from the core's
 * preferences and then marks the instance initialized. A static queue of runnables can be drained
 * exactly once.
 */
package app.tracking;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.gtm.zzbv;
import com.google.android.gms.internal.gtm.zzfq;
import com.google.android.gms.internal.gtm.zzfr;
import com.google.android.gms.internal.gtm.zzft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class Analytics extends Dispatcher {
  /**
   * Set to null after the first drain, so the queue can only be drained once.
   */
  private static List<Runnable> drainPendingRunnables = new ArrayList<>();
  private Set<Tracker> trackers = new HashSet<>();
  private boolean dryRun;
  private boolean lifecycleRegistered;
  private volatile boolean dispatch;

  private boolean initialized;

  public Analytics(zzbv core) {
    super(core);
  }

  public static void runPendingRunnables() {
    synchronized (Analytics.class) {
      // A null queue means it was already drained, so later calls do nothing.
      if (drainPendingRunnables != null) {
        Iterator itr = drainPendingRunnables.iterator();
        while (itr.hasNext()) {
          ((Runnable) itr.next()).run();
        }
        drainPendingRunnables = null;
      }
    }
  }

   /**
    * The HashSet ignores a tracker that is already present; when the core's context is not an
    * Application, no lifecycle callbacks are registered here.
    */
   final void registerTracker(Tracker tracker) {
    this.trackers.add(tracker);
    Context ctx = getCore().zza();
    if ((ctx instanceof Application)) {
      registerLifecycleCallbacks((Application) ctx);
    }
  }

  final void onActivityStarted(Activity activity) {
    // HashSet iteration gives no fixed order across trackers.
    Iterator itr = this.trackers.iterator();

    while (itr.hasNext()) {
      ((Tracker) itr.next()).onActivityStarted(activity);
    }
  }

  final void onActivityStopped(Activity activity) {
    Iterator itr = this.trackers.iterator();

    while (itr.hasNext()) {
      ((Tracker) itr.next()).onActivityStopped(activity);
    }
  }

  public final void initialize() {
    zzft prefs = getCore().zzq();
    prefs.zzf();
    // Dry-run is copied only when prefs.zze() is true; otherwise the current value stays.
    if (prefs.zze()) {
      setDryRun(prefs.zzc());
    }
    prefs.zzf();
    // Set last, so isInitialized turns true only after preferences were read.
    this.initialized = true;
  }

  public Tracker newTracker(int resourceId) {
    synchronized (this) {
      Tracker tracker = new Tracker(getCore(), null, null);
      // A resourceId of zero or less skips loading defaults, and a null result leaves the tracker
      // without a hit source.
      if (resourceId > 0) {
        zzfq tracker1 = new zzfq(getCore());
        zzfr defaults = (zzfr) tracker1.zza(resourceId);
        if (defaults != null) {
          tracker.setHitSource(defaults);
        }
      }
      tracker.zzX();
      return tracker;
    }
  }

  public void flush() {
    getCore().zzf().zzc();
  }

  public static Analytics getInstance(Context context) {
    return zzbv.zzg(context).zzc();
  }

  final void unregisterTracker(Tracker tracker) {
    this.trackers.remove(tracker);
  }

  public final boolean isInitialized() {
    return this.initialized;
  }

  public void setDryRun(boolean dryRun) {
    this.dryRun = dryRun;
  }

  public boolean isDryRun() {
    return this.dryRun;
  }

  public boolean isReady() {
    return this.dispatch;
  }

  @TargetApi(14)
  public void registerLifecycleCallbacks(Application application) {
    // The flag keeps a single LifecycleCallbacks registered however many trackers register.
    if (!this.lifecycleRegistered) {
      application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
      this.lifecycleRegistered = true;
    }
  }
}
