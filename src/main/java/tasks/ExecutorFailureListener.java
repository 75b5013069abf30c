/*
 * Wraps a failure listener so that it runs on a given executor. A completion that is neither
 * successful nor canceled schedules a FailureNotifier, which passes the task's exception to the
 * listener under this object's lock.
 */
package tasks;

import java.util.concurrent.Executor;

final class ExecutorFailureListener<TResult> implements TaskListener<TResult> {
    @Override
    public final void onComplete(Task<TResult> task) {
        // Cancellation is excluded, so a canceled task reaches only a cancel listener and never
        // this one.
        if ((!task.isSuccessful()) && (!task.isCanceled())) {
            synchronized(this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            executor.execute(new FailureNotifier(this, task));
        }
    }

    private OnFailureListener listener;
    private final Executor executor;
    private final Object lock = new Object();

    public ExecutorFailureListener(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(ExecutorFailureListener<?> executor) {
        return executor.lock;
    }

    static OnFailureListener getListener(ExecutorFailureListener<?> executor) {
        return executor.listener;
    }
}
