/*
 * Empty generic interface with two type parameters and no methods.
 */
package app.functional;

public interface BiHolder<T1, T2> {
}
