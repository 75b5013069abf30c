// Stand-in for Google Analytics' activity lifecycle hook (not served): passes activity starts and stops on
// to Analytics.
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Analytics analytics;

    LifecycleCallbacks(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        analytics.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        analytics.onActivityStopped(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
