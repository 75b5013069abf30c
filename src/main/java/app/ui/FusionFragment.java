/*
 * Fragment base that requires a FusionActivity host, caches it in onActivityCreated, and then runs
 * initParams followed by the initViews sequence. Most helpers forward to that cached activity and
 * do nothing or return null while it is unset, which is the case before onActivityCreated.
 * Visibility changes are kept in a flag and trigger lazyLoad. onResume calls onFirstVisible
 * whenever the flag is false and isViewInitialized reports true. A container id can be set
 * fluently and read back later.
 */
package app.ui;

import android.content.Context;
import android.me.com.appbase.FusionActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FusionFragment extends FragmentBase implements FusionCallbacks {

    /**
     * Null until onActivityCreated has checked and cached the host; the forwarding helpers below
     * test it first.
     */
    private FusionActivity activity;
    /**
     * Holds the last value passed to onVisibilityChanged; it starts false, so onResume can call
     * onFirstVisible before any visibility event.
     */
    private boolean visible;
    /**
     * Stays 0 until setParentContainerId is called.
     */
    private int containerId;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public final FusionFragment setParentContainerId(int id) {
        this.containerId = id;
        return this;
    }

    public void close() {
        // Uses getActivity directly rather than the cached host field.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume while visible is false and the view has been lazily loaded.
        // No flag here limits it to a single call.
        if (!visible) {
            if (isViewInitialized()) {
                Log.d("wplog", "FusionBaseFragment onResume() ");
                onFirstVisible();
            }
        }
    }


    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        visible = isVisibleToUser ? true : false;
        if (isVisibleToUser) {
            // Only a change to visible triggers lazyLoad; becoming hidden just clears the flag.
            lazyLoad();
        }
    }

    /**
     *  在这里实现Fragment数据的缓加载.
     */
    public void onFirstVisible(){}

    public void onRestoreState(Bundle savedInstanceState) {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fails during creation because every helper here assumes a FusionActivity host, so any
        // other host throws ClassCastException.
        if (!(getActivity() instanceof FusionActivity)) {
            throw new ClassCastException("承载Fragment的activity必须继承自FusionActivity或者其子类！");
        }
        activity = (FusionActivity) getActivity();
        // initParams must come before initViews so parameters are set up before the view hooks
        // run.
        initParams(savedInstanceState);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public final FusionActivity getHostActivity() {
        return activity;
    }

    /**
     * The cast is unchecked: T comes from the caller's assignment, so a mismatched type fails with
     * ClassCastException at that assignment, not here.
     */
    public final <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public final String getStringRes(int id) {
        return getString(id);
    }

    /**
     * 通知onLayoutReady()到达的时间点
     */
    public void notifyLayoutReady() {
        // Skipped when the host is not cached yet, so a layout-ready signal sent before
        // onActivityCreated is dropped.
        if (null == activity) {
            return;
        }
        activity.onLayoutReady();
    }

    public final FusionActivity openActivityWithBundle(Class<?> cls, Bundle bundle) {
        if (null == activity) {
            return null;
        }
        return activity.openActivityWithBundle(cls, bundle);
    }

    public final FusionActivity openActivity(Class<?> cls) {
        if (null == activity) {
            return null;
        }
        return activity.openActivity(cls);
    }


    public final void hideKeyboard() {
        if (null == activity) {
            return;
        }
        activity.hideKeyboard();
    }

    public final Bundle getIntentBundle() {
        if (null == activity) {
            return null;
        }
        return activity.getIntentBundle();
    }

    public final <T extends View> T findViewById(int id) {
        // getView is null before onCreateView returns and after the view is destroyed, so lookups
        // then return null instead of throwing.
        View v = getView();
        if (null == v) {
            return null;
        }
        return (T) v.findViewById(id);
    }

    @Override
    public void initViews() {
        // Runs in this order: create, data, listeners, restore (where the pages set their
        // listeners on the views that onCreate2 found). Each step gets null, so no saved state
        // reaches them.
        onCreate2(null);
        initData(null);
        initListeners(null);
        onRestoreState(null);
    }

    public final void showToast(CharSequence text) {
        if (null == activity) {
            return;
        }
        activity.showToast(text);
    }

    public final void showToastById(int id) {
        if (null == activity) {
            return;
        }
        activity.showToastById(id);
    }

    /**
     * Not final, unlike the other forwarders, so a subclass can supply its own dialog; returns
     * null with no cached host.
     */
    public LoadingDialog showLoadingDialog(Context context) {
        if (null == activity) {
            return null;
        }
        return activity.showLoadingDialogDefault(context);
    }

    public final void showKeyboard() {
        if (null == activity) {
            return;
        }
        activity.showKeyboard();
    }

    public final int getContainerId() {
        return this.containerId;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
    }
}
