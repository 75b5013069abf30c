/*
 * Single-method function whose call() turns a T into an R.
 */
package app.functional;

public interface Mapper<T, R> {
    R call(T value);
}
