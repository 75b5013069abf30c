package tasks;

/**
 * Completion listener interface to be attached to {@link Task}
 *
 * @param <TResult> the type of the result of the task
 */
public interface OnCompleteListener<TResult> {
    /**
     * {@link Task} was completed either with success, failure or
     * cancellation, using the onComplete {@link Executor} provided to
     * {@link Task#addOnCompleteListener(Executor, OnCompleteListener)}.
     *
     * @param task the completed task
     */
    void onComplete(Task<TResult> task);
}
