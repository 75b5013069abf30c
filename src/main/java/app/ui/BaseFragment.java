/*
 * Fragment base that fills annotated view fields by reflection during parameter setup. It also
 * offers alias methods over inherited helpers for strings, arguments, the host activity and the
 * loading dialog. Activity results go to an overridable hook, and new arguments can be reapplied
 * to a page that is already showing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.me.com.appbase.BaseActivity;
import android.me.com.appbase.FusionActivity;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.Field;

public abstract class BaseFragment extends ChainConfig{

	private Handler handler = new Handler();

	/**
	 * 初始化参数
     */
	@Override
	public void initParams(Bundle savedInstanceState) {
		try {
			// Injection runs before super.initParams, so annotated fields already hold their views
			// when the rest of parameter setup runs; a reflection failure is only printed and
			// setup continues.
			injectViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.initParams(savedInstanceState);
	}

	public final void injectViews() throws IllegalAccessException,
			IllegalArgumentException {
		// getDeclaredFields covers only fields declared in the concrete subclass, so annotated
		// fields declared in a parent class are not filled.
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(ViewInjectAnnotation.class)) {
				ViewInjectAnnotation viewInject = field.getAnnotation(ViewInjectAnnotation.class);
				int viewId = viewInject.value();
				// The annotation's default is -1, so a field annotated without an id is skipped;
				// any value of 0 or less leaves the field as it was.
				if (viewId > 0) {
					// Lets set write private fields; without it a private field makes set throw
					// IllegalAccessException.
					field.setAccessible(true);
					field.set(this, findViewById(viewId));
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public final BaseActivity getBaseActivity(){
		return (BaseActivity)getActivity();
	}

	// The fragments call these under other names than the ones above.
	public void applyArguments(Bundle bundle) {
		setSignedFlag(bundle);
		// A page that is already on screen reads the new arguments at once.
		if (getView() != null) {
			loadArguments();
		}
	}

	/**
	 * Empty hook for subclasses to read their arguments; in this class it runs only from
	 * applyArguments, once a view exists.
	 */
	public void loadArguments() {
	}

	public final Bundle getFragmentArguments() {
		return getArguments();
	}

	public final Bundle getBundle() {
		return getArguments();
	}

	public final String getResString(int id, Object... args) {
		return getString(id, args);
	}

	public final String getFormattedString(int id, Object... args) {
		return getString(id, args);
	}

	public final String getStringById(int id) {
		return getString(id);
	}

	public final FusionActivity getAttachActivity() {
		return getHostActivity();
	}

	public final FusionActivity getAttachedActivity() {
		return getHostActivity();
	}

	public final Context getHostContext() {
		return getContext();
	}

	public final FusionActivity openActivity(Class<?> cls, Bundle bundle) {
		return openActivityWithBundle(cls, bundle);
	}

	public final void launchActivity(Intent intent) {
		startActivity(intent);
	}

	public final LoadingDialog showLoading(Context context) {
		return showLoadingDialog(context);
	}

	public final LoadingDialog showLoadingDialogDefault(Context context) {
		return showLoadingDialog(context);
	}

	public final void hideLoading() {
		if (getHostActivity() != null) {
			getHostActivity().dismissLoading();
		}
	}

	public final void dismissLoading() {
		hideLoading();
	}

	public final void hideProgress() {
		hideLoading();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result unchanged to handleActivityResult, whose default does nothing.
		handleActivityResult(requestCode, resultCode, data);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
