/*
 * Empty generic interface over two input types and a result type, with no methods.
 */
package app.functional;

public interface BiMapper<T1, T2, R> {
}
