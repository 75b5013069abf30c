/*
 * Wraps a cancel listener so that it runs on a given executor. When the task completes as canceled
 * and a listener is set, it hands a CancelNotifier to the executor. The notifier later reads the
 * listener under this object's lock and calls it.
 */
package tasks;

import java.util.concurrent.Executor;

final class ExecutorCancelListener<TResult> implements TaskListener<TResult> {
    @Override
    public final void onComplete(Task<TResult> task) {
        // Only a canceled outcome schedules work, so success and failure pass through with no
        // effect.
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }

            this.executor.execute(new CancelNotifier(this));
        }
    }

    private OnCanceledListener listener;
    private final Executor executor;
    private final Object lock = new Object();

    public ExecutorCancelListener(Executor executor, OnCanceledListener canceledListener) {
        this.executor = executor;
        this.listener = canceledListener;
    }

    static Object getLock(ExecutorCancelListener<?> executor) {
        return executor.lock;
    }

    static OnCanceledListener getListener(ExecutorCancelListener<?> executor) {
        return executor.listener;
    }
}
