// Stand-in for the app's native helper (its JNI library is not in the sources): hands out the id under
// which the app is known to the captcha service. The captcha stand-in takes any id; this one is the
// application's package name.
package com.valnonix.chainge.android.utils;

import android.content.Context;

public class JniUtil {
    public String getCaptchaID(Context context) {
        return context.getPackageName();
    }
}
