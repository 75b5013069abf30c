/*
 * Writes to Android's Log under one static tag, and only while the static enabled flag is set; it
 * starts false, so nothing is logged by default. logInfo prefixes the message with the calling
 * class, method and line number, read from a fresh stack trace. logError adds no prefix.
 */
package app.util;

import android.util.Log;

public class RefreshHandler {
    public static boolean enabled = false;
    public static String tag = "ExampleApp:";

    public static void logError(String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    private static String getCallerInfo() {
        StringBuilder info = new StringBuilder();

        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        // Index 2 is the caller of logInfo, since element 0 is getCallerInfo and element 1 is
        // logInfo. Calling getCallerInfo through any other path would report the wrong frame.
        String classNameWithPackage = stackTraceElements[2].getClassName();
        int lastDotIndex = classNameWithPackage.lastIndexOf('.');
        // Strips the package, for example "app.ui.MainActivity" becomes "MainActivity". A name
        // without a dot is kept whole.
        String className = (lastDotIndex >= 0) ? classNameWithPackage.substring(lastDotIndex + 1, classNameWithPackage.length()) : classNameWithPackage;
        String methodName = stackTraceElements[2].getMethodName();
        int lineNumber = stackTraceElements[2].getLineNumber();

        info
                .append(className).append("->")
                .append(methodName).append("()->")
                .append(lineNumber);
        return info.toString();

    }
    public static void logInfo(String message) {
        if (enabled) {
            message = getCallerInfo() + "  :  " + message;
            Log.i(tag, message);
        }
    }
}
