/*
 * One object that receives a task's success, failure and cancel callbacks.
 */
package tasks;

interface CompletionListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener { }
