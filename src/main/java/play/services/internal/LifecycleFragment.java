package play.services.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import maps.SimpleMap;

/**
 * {@link Fragment} only used to attach {@link LifecycleCallback}s to an
 * activity.
 */
public final class LifecycleFragment extends Fragment implements ActivityHost {

    /**
     * Currently known Fragments, weakly keyed by FragmentActivities
     */
    private static final WeakHashMap<FragmentActivity, WeakReference<LifecycleFragment>> activityFragments = new WeakHashMap<>();

    /**
     * Keyed by tag. The same tag names each callback's own sub-bundle in onSaveInstanceState and
     * onCreate, so a tag must stay the same across recreation.
     */
    private final Map<String, LifecycleCallback> lifecycleCallbacks = Collections.synchronizedMap(new SimpleMap<>());

    /**
     * Lifecycle State
     * 
     * 0 - not created yet
     * 1 - created
     * 2 - started
     * 3 - resumed
     * 4, 5 - set by the later lifecycle calls, in that order
     */
    private int state = 0;

    /**
     * Kept so a callback added after onCreate can still get its saved sub-bundle from
     * StateDispatcher.
     */
    private Bundle savedBundle;

    /**
     * Gets the fragment for the given activity or creates a new LifecycleFragment.
     * @param activity that has the fragment associated.
     */
    public static LifecycleFragment getOrCreate(FragmentActivity activity) {
        LifecycleFragment fragment;
        // The static cache is checked first. A cleared weak reference falls through to the
        // fragment manager lookup.
        WeakReference<LifecycleFragment> ref = activityFragments.get(activity);
        if (ref != null && (fragment = ref.get()) != null) {
            return fragment;
        }
        // An instance the manager already holds under this tag is reused rather than adding a
        // second one. Any other fragment type under the tag throws.
        try {
            fragment = (LifecycleFragment) activity
                    .getSupportFragmentManager()
                    .findFragmentByTag("SupportLifecycleFragmentImpl");
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "Fragment with tag SupportLifecycleFragmentImpl is not a "
                            + "SupportLifecycleFragmentImpl",
                    e);
        }
        // A found fragment for which Illlllllllllllllllllllllll returns true is replaced by a new
        // one.
        if (fragment == null || fragment.Illlllllllllllllllllllllll()) {
            fragment = new LifecycleFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, "SupportLifecycleFragmentImpl").Wwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
        // Both keys and values are weak, so this cache keeps neither the activity nor the fragment
        // alive.
        activityFragments.put(activity, new WeakReference<>(fragment));
        return fragment;
    }

    /**
     * Calls onStart for every LifecycleCallback added to the fragment.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // State is recorded before forwarding, so a StateDispatcher that runs later replays up to
        // and including onStart.
        state = 2;
        for (LifecycleCallback cb : lifecycleCallbacks.values()) {
            cb.onStart();
        }
    }

    /**
     * Moves to state 4 and forwards the call to every LifecycleCallback added
     * to the fragment.
     */
    @Override
    public final void O0000000000() {
        super.O0000000000();
        // StateDispatcher replays Wwwwwwwwwwwwwwwwwwwwwwww for any state of 4 or above.
        state = 4;
        for (LifecycleCallback cb : lifecycleCallbacks.values()) {
            cb.Wwwwwwwwwwwwwwwwwwwwwwww();
        }
    }

    /**
     * Calls onResume for every LifecycleCallback added to the fragment.
     */
    @Override
    public final void onResume() {
        super.onResume();
        state = 3;
        for (LifecycleCallback cb : lifecycleCallbacks.values()) {
            cb.onResume();
        }
    }

    /**
     * Calls onActivityResult for every LifecycleCallback added to the fragment.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every callback receives every result, so filtering by requestCode is up to each
        // callback.
        for (LifecycleCallback cb : lifecycleCallbacks.values()) {
            cb.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Calls onCreate for every LifecycleCallback added to the fragment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
        savedBundle = savedInstanceState;
        // Each callback gets only the sub-bundle saved under its own tag, or null when there is no
        // saved state.
        for (Map.Entry<String, LifecycleCallback> entry : lifecycleCallbacks.entrySet()) {
            entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState
                    .getBundle(entry.getKey()) : null);
        }
    }

    /**
     * Moves to state 5 and forwards the call to every LifecycleCallback added
     * to the fragment.
     */
    @Override
    public final void Illllllllll() {
        super.Illllllllll();
        state = 5;
        for (LifecycleCallback cb : lifecycleCallbacks.values()) {
            cb.Wwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
    }

    /**
     * Calls onSaveInstanceState for every LifecycleCallback added to the
     * fragment.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With a null outState, no callback's state is saved.
        if (outState == null) {
            return;
        }
        for (Map.Entry<String, LifecycleCallback> entry : lifecycleCallbacks.entrySet()) {
            // A fresh bundle per callback keeps their keys from colliding. It is stored under the
            // tag and read back in onCreate.
            Bundle bundle = new Bundle();
            entry.getValue().onSaveInstanceState(bundle);
            outState.putBundle(entry.getKey(), bundle);
        }
    }

    /**
     * Calls dump for every LifecycleCallback added to the fragment.
     */
    @Override
    public final void dump(String prefix,
                     FileDescriptor fd,
                     PrintWriter writer,
                     String[] args) {
        super.dump(prefix, fd, writer, args);
        for (LifecycleCallback cb : lifecycleCallbacks.values()) {
            cb.dump(prefix, fd, writer, args);
        }
    }

    /**
     * Adds a callback to this LifecycleFragment.
     * 
     * @param tag the tag that identifies the callback.
     * @param callback the callback to be added.
     */
    @Override
    public final void addCallback(String tag, LifecycleCallback callback) {
        // Tags are unique: re-adding one throws instead of replacing the existing callback.
        if (lifecycleCallbacks.containsKey(tag)) {
            // The capacity is 59, the length of the fixed text, plus the tag length.
            // String.valueOf turns a null tag into "null".
            StringBuilder tagLength = new StringBuilder(59 + String.valueOf(tag).length());
            tagLength.append("LifecycleCallback with tag ").append(tag)
                    .append(" already added to this fragment.");
            throw new IllegalArgumentException(tagLength.toString());
        }

        lifecycleCallbacks.put(tag, callback);

        // If the fragment has already been created, the callback is brought up
        // to the current state on the main thread.
        if (state > 0) {
            // The catch-up is posted, so the callback is brought to the state at run time, not the
            // state at add time.
            new com.google.android.gms.internal.common.Wwwwwwwwwwwwwwwwwwwwwww_2(Looper.getMainLooper())
                    .post(new StateDispatcher(this, callback, tag));
        }
    }

    /**
     * Gets the callback added to this LifecycleFragment.
     * 
     * @param tag the tag that identifies the callback.
     * @param type class of the callback.
     */
    @Override
    public final <T extends LifecycleCallback> T getCallback(String tag, Class<T> type) {
        // Returns null for an unknown tag. A callback of another class throws ClassCastException.
        return type.cast(lifecycleCallbacks.get(tag));
    }

    /**
     * Gets the activity attached to the fragment.
     */
    @Override
    public final Activity getHostActivity() {
        return Wwwwwwwwwwwwwwwwwwww();
    }

    /**
     * Gets the current state of the fragment.
     */
    static int getState(LifecycleFragment fragment) {
        // Package-level accessor used by StateDispatcher.
        return fragment.state;
    }

    /**
     * Gets the saved bundle from the fragment.
     */
    static Bundle getSavedBundle(LifecycleFragment fragment) {
        return fragment.savedBundle;
    }
}
