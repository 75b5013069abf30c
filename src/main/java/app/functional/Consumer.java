/*
 * Single-method callback that receives one value of type T and returns nothing.
 */
package app.functional;

public interface Consumer<T> {
    void call(T value);
}
