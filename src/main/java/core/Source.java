package core;

/**
 * Where a Wrapper takes its values from.
 */
public interface Source<T> {
}
