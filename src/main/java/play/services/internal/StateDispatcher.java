package play.services.internal;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Runnable that brings a newly added LifecycleCallback up to the current
 * lifecycle state of its fragment.
 */
final class StateDispatcher implements Runnable {
    final LifecycleFragment fragment;
    final LifecycleCallback callback;
    final String tag;

    StateDispatcher(LifecycleFragment fragment, LifecycleCallback callback, String tag) {
        this.fragment = fragment;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Calls, in order, every lifecycle method of the callback that the
     * fragment's current state has already passed.
     */
    @Override
    public void run() {
        // Each check rereads the state, so the replay follows the fragment's own call order and
        // stops at its current state.
        if (LifecycleFragment.getState(fragment) > 0) {
            // Gets the same tag-scoped sub-bundle that onCreate would have passed, or null.
            callback.onCreate(LifecycleFragment.getSavedBundle(fragment) != null
                    ? LifecycleFragment.getSavedBundle(fragment).getBundle(tag) : null);
        }
        if (LifecycleFragment.getState(fragment) >= 2) {
            callback.onStart();
        }
        if (LifecycleFragment.getState(fragment) >= 3) {
            callback.onResume();
        }
        if (LifecycleFragment.getState(fragment) >= 4) {
            callback.Wwwwwwwwwwwwwwwwwwwwwwww();
        }
        if (LifecycleFragment.getState(fragment) >= 5) {
            callback.Wwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
    }
}
