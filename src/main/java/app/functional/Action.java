/*
 * Callback interface whose call() takes no argument and returns nothing.
 */
package app.functional;

public interface Action {
    void call();
}
