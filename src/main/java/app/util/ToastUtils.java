/*
 * Shows short toasts, skipping quietly when there is no context or nothing to say.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.valnonix.chainge.android.FusionApplication;

/**
 * Short toasts; without a context they use the application's.
 */
public class ToastUtils {

    public static void showToast(String message) {
        // getInstance() is null until FusionApplication.onCreate runs; the null check below then
        // drops the toast.
        showToast(FusionApplication.getInstance(), message);
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
