package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.valnonix.chainge.android.R;

/**
 * Checks that the app runs under its own package name: a repackaged copy fails.
 */
public final class AppVerifier {

    private AppVerifier() {
    }

    public static boolean isValidPackage(Context context, String packageName) {
        return context != null && TextUtils.equals(packageName, R.class.getPackage().getName());
    }
}
