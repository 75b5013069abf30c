package tasks;

import app.util.Preconditions;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Static helpers for creating tasks and blocking on them; the class holds no state.
 */
public final class Tasks {

    /**
     * Takes a {@link Callable} and returns an {@link Task} representing
     * the execution of that {@link Callable}
     *
     * @param executor the {@link Executor} that schedules the callable
     * @param callable function to execute
     * @param <TContinuationResult> the type of the result
     * @return an {@link Task} representing the execution of the {@link
     * Callable}
     */
    @Deprecated
    public static <TContinuationResult> Task<TContinuationResult> callAsync(
            Executor executor, final Callable<TContinuationResult> callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");
        // The task is returned before the executor has necessarily run the callable, so callers
        // must not assume it is complete.
        final TaskImpl<TContinuationResult> task = new TaskImpl<>();
        executor.execute(new CallableRunnable(task,callable));
        return task;
    }

    /**
     * Blocks the current thread until the provided {@link Task} has
     * completed execution either successfully, with a failure or by being
     * canceled, returning the result or throwing the failure exception
     *
     * @param task required: the task to wait on for completion
     * @param timeout required: the longest time to wait
     * @param unit required: the time unit for the {@code timeout}
     * @return the {@code Task}'s result
     * @throws ExecutionException if the {@code Task} fails
     * @throws InterruptedException if the current {@code Thread} is
     * interrupted while waiting for the {@code Task} to complete
     * @throws TimeoutException if the {@code Thread} times out while
     * waiting for the {@code Task} to complete
     */
    public static <TResult> TResult await(
            Task<TResult> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        // Blocking waits are refused on the main thread.
        Preconditions.checkNotMainThread();
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(unit, "TimeUnit must not be null");

        // An already finished task is read directly, skipping the listener and the hop to the
        // background executor.
        if (task.isComplete()) {
            return getResult(task);
        }
        BlockingCompletionListener listener = new BlockingCompletionListener(null);
        // The listener is attached for success, failure and cancellation so that any outcome ends
        // the wait. With success alone, a failed task would block until the timeout.
        addListeners(task, listener);

        // A false return means time ran out; the task itself is not canceled and keeps running.
        if (!listener.awaitTimeout(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }

        // The listener has fired, so the task is complete and getResult maps its state.
        return getResult(task);
    }

    /**
     * Blocks the current thread until the provided {@link Task} has
     * completed execution either successfully, with a failure or by being
     * canceled, returning the result or throwing the failure exception
     *
     * @param task required: the task to wait on for completion.
     * @return the {@code Task}'s result
     * @throws ExecutionException if the {@code Task} fails
     * @throws InterruptedException if the current {@code Thread} is
     * interrupted while waiting for the {@code Task} to complete
     */
    public static <TResult> TResult await(Task<TResult> task)
            throws ExecutionException, InterruptedException {
        Preconditions.checkNotMainThread();
        Preconditions.checkNotNull(task, "Task must not be null");

        if (task.isComplete()) {
            return getResult(task);
        }
        BlockingCompletionListener listener = new BlockingCompletionListener(null);
        addListeners(task, listener);
        // With no timeout, this blocks for as long as the task stays incomplete.
        listener.await();
        return getResult(task);
    }

    /**
     * Attaches the listener to the provided {@link Task} as its
     * {@link OnSuccessListener}, {@link OnFailureListener} and {@link
     * OnCanceledListener}, all on the background executor
     *
     * @param task the task
     * @param listener the listener to attach
     * @param <T> the type of element of the {@link Task}
     */
    private static <T> void addListeners(
            Task<T> task, CompletionListener<? super T> listener) {
        // Listeners run on the background executor because the waiting thread is blocked and could
        // not deliver them itself.
        Executor executor = TaskExecutors.backgroundExecutor;
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
    }

    /**
     * Constructs a {@link Task} that is given a result.
     *
     * @param value the result to give.
     * @param <TResult> the type of the result.
     * @return the {@link Task} created.
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        // The returned task is already successful, so await takes its fast path.
        TaskImpl<TResult> task = new TaskImpl<>();
        task.setResult(value);
        return task;
    }

    /**
     * Returns the {@code Task}'s result, if available. Otherwise throws
     * an {@link ExecutionException} with the failure as its cause or an
     * appropriate exception if the task was canceled.
     *
     * @param task The task to get result from
     * @param <T> Result type of this {@code Task}
     * @return Result of the {@code Task}
     * @throws ExecutionException if the {@code Task} was not successful
     * @throws CancellationException if the task was canceled
     */
    private static <T> T getResult(Task<T> task) throws ExecutionException {
        // Callers reach this only once the task is complete. Success is checked first, then
        // cancellation, so a canceled task raises CancellationException and is not wrapped.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        // This is reached only for a task that is complete, neither successful nor canceled; its
        // failure becomes the cause.
        throw new ExecutionException(task.getException());
    }

}
