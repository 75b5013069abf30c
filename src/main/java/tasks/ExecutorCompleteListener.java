/*
 * Wraps a success listener so that it runs on a given executor. When the task completes
 * successfully and a listener is set, it schedules a CompleteNotifier. That notifier calls the
 * listener with the task's result under this object's lock.
 */
package tasks;

import java.util.concurrent.Executor;

final class ExecutorCompleteListener<TResult> implements TaskListener<TResult> {
    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized(this.lock) {
                if (this.listener == null) {
                    return;
                }
            }

            this.executor.execute(new CompleteNotifier(this, task));
        }
    }

    private final Object lock = new Object();
    private final Executor executor;
    private OnSuccessListener<? super TResult> listener;

    public ExecutorCompleteListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * These static accessors let the notifier, which is a separate class, reach the private lock
     * and listener.
     */
    static Object getLock(ExecutorCompleteListener<?> object) {
        return object.lock;
    }

    static OnSuccessListener getListener(ExecutorCompleteListener<?> object) {
        return object.listener;
    }
}
