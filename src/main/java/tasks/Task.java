package tasks;

import java.util.concurrent.Executor;

/**
 * Tasks treats a complete task as exactly one of successful, canceled or failed.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract boolean isComplete();

    public abstract boolean isCanceled();

    /**
     * Read this only after isSuccessful; Tasks.getResult checks in that order.
     */
    public abstract TResult getResult();

    public abstract Exception getException();


    public abstract Task<TResult> addOnSuccessListener(
            Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(
            Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(
            Executor executor, OnCompleteListener<TResult> listener);


    public abstract Task<TResult> addOnCompleteListener(
            OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCanceledListener(
            Executor executor, OnCanceledListener listener);
}
