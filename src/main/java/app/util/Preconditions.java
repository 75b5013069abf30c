/*
 * Fail-fast guards: the null checks hand the argument back so they can wrap an expression inline,
 * and the thread checks compare the main Looper with the calling thread's Looper.
 */
package app.util;

import android.os.Looper;

/**
 * Argument and thread checks that throw at once when they fail.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkMainThread(String errorMessage) {
        // A thread with no Looper gets null from myLooper(), so it fails here and passes
        // checkNotMainThread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void checkNotMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
    }
}
