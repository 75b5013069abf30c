package tasks;

import java.util.concurrent.Callable;

/**
 * Runs a callable and completes the task with its result, or with the exception it threw.
 */
final class CallableRunnable<TResult> implements Runnable {
    private final TaskImpl<TResult> task;
    private final Callable<TResult> callable;

    CallableRunnable(TaskImpl<TResult> task, Callable<TResult> callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        } catch (Throwable t) {
            task.setException(new RuntimeException(t));
        }
    }
}
