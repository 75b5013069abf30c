package app.ui;

import android.me.com.appbase.BaseActivity;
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
			// Injection errors are printed and swallowed, so initParams still runs.
			injectViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.initParams(savedInstanceState);
	}

	public final void injectViews() throws IllegalAccessException,
			IllegalArgumentException {
		// Only fields declared on the concrete class are scanned, not inherited ones.
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(ViewInjectAnnotation.class)) {
				ViewInjectAnnotation viewInject = field.getAnnotation(ViewInjectAnnotation.class);
				int viewId = viewInject.value();
				// The default -1 and any other non-positive id leave the field untouched.
				if (viewId > 0) {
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

}
