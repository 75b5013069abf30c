/*
 * Keeps one application-wide, insertion-ordered map of activities keyed by string, reachable under
 * two static names that refer to the same map.
 */
package android.me.com.appbase;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseApplication extends Application {

    public static final Map<String, Activity> activities = new LinkedHashMap<>();

    public static final Map<String, Activity> ACTIVITY_MAP = activities;

}
