package tasks;

/**
 * Task accepts OnSuccessListener<? super TResult>, so a listener for a supertype also fits.
 */
public interface OnSuccessListener<TResult> {
    /**
     * {@link Task} was completed successfully, using the onSuccess
     * {@link Executor} provided to {@link
     * Task#addOnSuccessListener(Executor, OnSuccessListener)}.
     *
     * @param result of the completed {@link Task}
     */
    void onSuccess(TResult result);
}
