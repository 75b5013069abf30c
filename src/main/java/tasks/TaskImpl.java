/*
 * Holds one outcome guarded by a lock. The first trySetResult or trySetException wins and later
 * ones return false, while setResult and setException throw instead. Listeners added before
 * completion wait in a list that notifyListeners empties once; those added after completion run at
 * once on the adding thread. Listeners are called outside the lock, so a listener can read the
 * task.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The writable Task behind TaskCompletionSource and Tasks: completes once, with a result or an
 * exception, and then tells every listener added before or after completion.
 */
final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Guards complete, result, exception and the listener list; every read and write of them goes
     * through it.
     */
    private final Object lock = new Object();
    private final List<TaskListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isCanceled() {
        // Nothing here cancels a task: it completes only through a result or an exception.
        return false;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A failed task wraps its exception, so callers of getResult get a RuntimeException
            // whose cause is the original.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addListener(new ExecutorCompleteListener<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new ExecutorFailureListener<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return addListener(new ExecutorListener<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.directExecutor, listener);
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return addListener(new ExecutorCancelListener<>(executor, listener));
    }

    void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        // Runs after the lock is released. complete is already true, so any listener added from
        // now on runs directly instead of joining the list being drained.
        notifyListeners();
        return true;
    }

    boolean trySetException(Exception exception) {
        // Null is refused before locking, since a null exception would mark the task complete
        // while leaving isSuccessful true.
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
        }
        notifyListeners();
        return true;
    }

    private Task<TResult> addListener(TaskListener<TResult> listener) {
        boolean done;
        synchronized (lock) {
            // Reading complete and adding under one lock means a listener either enters the list
            // before notifyListeners copies it or sees completion and runs here, so it is never
            // lost or told twice.
            done = complete;
            if (!done) {
                listeners.add(listener);
            }
        }
        if (done) {
            listener.onComplete(this);
        }
        return this;
    }

    private void notifyListeners() {
        List<TaskListener<TResult>> pending;
        synchronized (lock) {
            // The list is copied and cleared so each listener is told once, and calls made while
            // walking the copy cannot change the list being walked.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskListener<TResult> listener : pending) {
            listener.onComplete(this);
        }
    }
}
