package tasks;

/**
 * Told once when a task completes, whatever the outcome; the Executor*Listener classes implement it.
 */
interface TaskListener<TResult> {
    void onComplete(Task<TResult> task);
}
