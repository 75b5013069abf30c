// Stand-in for Google Analytics' standard exception parser (not served): describes a crash by its root
// cause and the first stack frame in the app's own packages.
package app.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class DefaultExceptionParser implements ExceptionParser {
    private final List<String> packages = new ArrayList<>();

    DefaultExceptionParser(Context context, Collection<String> additionalPackages) {
        packages.add(context.getPackageName());
        packages.addAll(additionalPackages);
    }

    @Override
    public String getDescription(String threadName, Throwable throwable) {
        Throwable cause = throwable;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        StackTraceElement[] trace = cause.getStackTrace();
        StackTraceElement frame = trace.length > 0 ? trace[0] : null;
        for (StackTraceElement element : trace) {
            if (isOwn(element.getClassName())) {
                frame = element;
                break;
            }
        }
        StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
        if (frame != null) {
            description.append(" (@").append(frame.getClassName()).append(':').append(frame.getMethodName())
                    .append(':').append(frame.getLineNumber()).append(')');
        }
        if (threadName != null) {
            description.append(" {").append(threadName).append('}');
        }
        return description.toString();
    }

    private boolean isOwn(String className) {
        for (String name : packages) {
            if (className.startsWith(name)) {
                return true;
            }
        }
        return false;
    }
}
